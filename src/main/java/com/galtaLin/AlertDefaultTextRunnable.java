/*
 * Runnable that fills the alert's title, body and right button from the activity's stored texts,
 * and labels the left button "No thanks".
 */
package com.galtaLin;

final class AlertDefaultTextRunnable implements Runnable {

	final AlertActivityNative activity;

	AlertDefaultTextRunnable(AlertActivityNative alertActivity) {
		activity = alertActivity;
	}

	@Override
	public final void run() {
		activity.titleView.setText(activity.titleText);
		activity.bodyView.setText(activity.bodyText);
		activity.rightButton.setText(activity.buttonText);
		activity.leftButton.setText("No thanks");
	}
}
