/*
 * Copies the activity's titleText, bodyText, buttonPositiveText and buttonText into
 * AlertActivity's static views.
 */
package com.galtaLin;

final class AlertTextApplyRunnable implements Runnable {
    final AlertActivity activity;

    AlertTextApplyRunnable(final AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Those fields are read when this runs, so they have to be set before the runnable
        // executes; buttonText goes on the negative button.
        AlertActivity.titleView.setText(this.activity.titleText);
        AlertActivity.bodyView.setText(this.activity.bodyText);
        AlertActivity.positiveButton.setText(this.activity.buttonPositiveText);
        AlertActivity.negativeButton.setText(this.activity.buttonText);
    }
}
