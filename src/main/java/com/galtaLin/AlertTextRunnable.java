/*
 * Runnable that turns the alert into a ride-cancel prompt: the passengerCancelTitle string as
 * title, its given message as body, and "Cancel Ride" and "Keep Ride" buttons.
 */
package com.galtaLin;

final class AlertTextRunnable implements Runnable {

	final AlertActivityNative activity;
	final String text;

	AlertTextRunnable(AlertActivityNative alertActivity, String message) {
		activity = alertActivity;
		text = message;
	}

	@Override
	public final void run() {
		activity.titleView.setText(activity.getString(R.string.passengerCancelTitle));
		activity.bodyView.setText(text);
		activity.rightButton.setText("Cancel Ride");
		activity.leftButton.setText("Keep Ride");
	}
}
