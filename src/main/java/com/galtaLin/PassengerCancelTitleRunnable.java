/*
 * Runnable that fills AlertActivity's static title, body and button views for a passenger cancel
 * prompt. The title comes from resources and the body from the given message.
 */
package com.galtaLin;

final class PassengerCancelTitleRunnable implements Runnable {
    final String message;
    final AlertActivity activity;

    PassengerCancelTitleRunnable(AlertActivity alertActivity, String message) {
        this.activity = alertActivity;
        this.message = message;
    }

    public final void run() {
        AlertActivity.titleView.setText(this.activity.getString(R.string.passengerCancelTitle));
        AlertActivity.bodyView.setText(this.message);
        AlertActivity.positiveButton.setText("Cancel Ride");
        AlertActivity.negativeButton.setText("Keep Ride");
    }
}
