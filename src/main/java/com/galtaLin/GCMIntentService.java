/*
 * Receives push-messaging callbacks through the GCM library's GCMBaseIntentService, under the
 * sender id passed to the superclass constructor. Each callback logs its input. The registration
 * id is the only data kept, and incoming messages are logged but not acted on.
 */
package com.galtaLin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.f.util.SpLogger;
import com.galtaLin.data.StatusMessage;

public class GCMIntentService extends GCMBaseIntentService{
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
		SpLogger.logDebug(this,"Instantiate GCMIntentService w:" + "YOUR_GCM_SENDER_ID");
	}
	
	@Override
	protected final boolean onRecoverableError(final Context context, final String message) {
		SpLogger.logDebug(this,message);
		// Returning false tells the base service to give up on this recoverable error instead of
		// retrying.
		return false;
	}

	@Override
	protected final void onError(final Context context, final String message) {
		SpLogger.logDebug(this,message);
	}

	@Override
	protected final void onRegistered(final Context context, final String regId) {
		SpLogger.logDebug(this,regId);
		SpLogger.logDebug(this, "DebugU: onReg " + regId);
		// Only this callback keeps the id, in StatusMessage.message, while onUnregistered only logs it.
		StatusMessage.message = regId;
	}

	@Override
	protected final void onUnregistered(final Context context, final String regId) {
		SpLogger.logDebug(this,regId);
		SpLogger.logDebug(this, "DebugU: onUnReg "  + regId);
	}

	@Override
	protected final void onMessage(final Context context, final Intent intent) {
		SpLogger.logDebug(this, "DebugU: onMessage " + intent);
	}
}
