/*
 * Click handler that ends the alert activity through finishWithResult with 10, not the -1 that the
 * cancel and dismiss listeners pass.
 */
package com.galtaLin;

import android.view.View;

final class AlertDelayListener implements View.OnClickListener {

	final AlertActivityNative activity;

	AlertDelayListener(AlertActivityNative alertActivity) {
		activity = alertActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finishWithResult(10);
	}
}
