/*
 * Finishes the notification dialog when a broadcast carries either the force-hide or the hide
 * dialog action. Any other action is only logged.
 */
package com.galtaLin.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynerix.libs.EventConstants;
import com.cynerix.libs.util.DebugLog;

final class NotificationDismissReceiver extends BroadcastReceiver {
	final SCNotificationDialog dialog;
	
	NotificationDismissReceiver(SCNotificationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		DebugLog.logDebug(this, "update data received:"+intent.getAction());
		// Calling equals on the constant means a broadcast with a null action falls through
		// without finishing the dialog.
		if (EventConstants.forceHideDialogAction.equals(intent.getAction())) {
			dialog.finish();
		} else if (EventConstants.hideDialogAction.equals(intent.getAction())) {
			dialog.finish();
		}
	}
}
