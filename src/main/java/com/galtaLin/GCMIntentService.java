package com.galtaLin;

import com.google.android.gcm.a_2;
import com.f.util.SpLogger;
import com.galtaLin.data.StatusMessage;

public class GCMIntentService extends a_2{
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
		SpLogger.logDebug(this,"Instantiate GCMIntentService w:" + "YOUR_GCM_SENDER_ID");
	}
	
	@Override
	protected final boolean a(final String message) {
		SpLogger.logDebug(this,message);
		// Always returns false, whatever the message.
		return false;
	}

	@Override
	protected final void b(final String message) {
		SpLogger.logDebug(this,message);
	}

	@Override
	protected final void c(final String regId) {
		SpLogger.logDebug(this,regId);
		SpLogger.logDebug(this, "DebugU: onReg " + regId);
		// Only this callback keeps the id, in StatusMessage.message, while d only logs it.
		StatusMessage.message = regId;
	}

	@Override
	protected final void d(final String regId) {
		SpLogger.logDebug(this,regId);
		SpLogger.logDebug(this, "DebugU: onUnReg "  + regId);
	}
}
