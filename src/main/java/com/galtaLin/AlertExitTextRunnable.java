/*
 * Puts the exit prompt into AlertActivity's static views: the exitMessageText resource as the
 * title, an empty body, and Exit and Nevermind on the two buttons.
 */
package com.galtaLin;

final class AlertExitTextRunnable implements Runnable {
    final AlertActivity activity;

    AlertExitTextRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlertActivity.titleView.setText(this.activity.getString(R.string.exitMessageText));
        // The body views are static and shared, so clearing the body keeps earlier alert text from
        // showing under this prompt.
        AlertActivity.bodyView.setText("");
        AlertActivity.positiveButton.setText("Exit");
        AlertActivity.negativeButton.setText("Nevermind");
    }
}
