/*
 * Broadcast receiver that closes its AlertFragment when a finish broadcast arrives.
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f.util.SpLogger;

final class FinishAlertReceiver extends BroadcastReceiver {
	
	final AlertFragment owner;
	
	FinishAlertReceiver(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		SpLogger.logDebug(this, "DebugU: onReceive finishAlert");
		// A missing "reason" extra counts as 0. Only 0 dismisses the alert; any other value is
		// logged and leaves it shown.
		final int result = intent.getIntExtra("reason", 0);
		if(result == 0)this.owner.dismissAlert(false);
	}
	
}
