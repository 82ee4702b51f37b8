/*
 * Click handler that ends the alert activity through finishWithResult with -1, the same result the
 * cancel listener uses.
 */
package com.galtaLin;

import android.view.View;

final class AlertDismissListener implements View.OnClickListener {
	
	final AlertActivityNative activity;

	AlertDismissListener(AlertActivityNative alertActivity) {
		activity = alertActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finishWithResult(-1);
	}
}
