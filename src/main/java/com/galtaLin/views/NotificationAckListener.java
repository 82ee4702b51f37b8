/*
 * Handles the reply to an acknowledgement request: an error is logged as a Volley error and a
 * success logs the response, and in both cases the dialog is closed with finish().
 */
package com.galtaLin.views;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;

import org.json.JSONObject;

final class NotificationAckListener implements ResponseCallback {
	final SCNotificationDialog dialog;
	
	NotificationAckListener(SCNotificationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onError(VolleyError error) {
		SpLogger.logError(error);
		dialog.finish();
	}

	@Override
	public final void onSuccess(JSONObject result) {
		SpLogger.logDebug(this, "ack First Time ShareRide:" + result);
		dialog.finish();
	}
};
