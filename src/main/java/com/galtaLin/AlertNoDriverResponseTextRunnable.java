/*
 * Sets AlertActivity's static body and three buttons for the no-driver-response alert, using the
 * held activity to read the string resources.
 */
package com.galtaLin;

final class AlertNoDriverResponseTextRunnable implements Runnable {
    final AlertActivity activity;

    AlertNoDriverResponseTextRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The title view is not set here, so it keeps its previous text; set it elsewhere if this
        // alert needs a title.
        AlertActivity.bodyView.setText(this.activity.getString(R.string.noDriverResponseBody));
        AlertActivity.topButton.setText("Become a Driver");
        AlertActivity.middleButton.setText(this.activity.getString(R.string.requestAgain));
        AlertActivity.bottomButton.setText("Close");
    }
}
