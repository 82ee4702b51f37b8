package com.galtaLin.views;

import com.a.a.ac;
import com.f.util.b_2;
import com.cynerix.libs.network.ResponseCallback;

import d.b.c_2;

/**
 * Closes the dialog once the acknowledgement request ends, on error and on success alike.
 */
final class NotificationAckListener implements ResponseCallback {
	final SCNotificationDialog dialog;
	
	NotificationAckListener(SCNotificationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onError(ac error) {
		b_2.b(error);
		dialog.finish();
	}

	@Override
	public final void onSuccess(c_2 result) {
		b_2.b(this, "ack First Time ShareRide:" + result);
		dialog.finish();
	}
};
