/*
 * Fills AlertActivity's static title, body, positive and negative views with fixed text that asks
 * the user to agree to updated terms.
 */
package com.galtaLin;

final class AlertTermsUpdatedTextRunnable implements Runnable {
    final AlertActivity activity;

    AlertTermsUpdatedTextRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertActivity.titleView.setText("Terms of Service Updated");
        AlertActivity.bodyView.setText("You must agree to the updated terms of service to continue");
        // Agree goes on the positive button and Read Terms on the negative one, so whatever is
        // wired to each button has to match this order.
        AlertActivity.positiveButton.setText("Agree");
        AlertActivity.negativeButton.setText("Read Terms");
    }
}
