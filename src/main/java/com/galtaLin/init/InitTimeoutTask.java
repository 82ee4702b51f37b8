package com.galtaLin.init;

import com.f.util.SpLogger;
import com.galtaLin.data.StartupChecklist;

/**
 *
 * Runs the init check once the init timeout has elapsed
 *
 */
public final class InitTimeoutTask implements Runnable {
	final InitManager owner;

	public InitTimeoutTask(InitManager initManager) {
		owner = initManager;
	}

	@Override
	public final void run() {
		SpLogger.logDebug(this, "initTimeout runnable runs");
		StartupChecklist.setAllReady();
		InitManager.runInitCheck(true);
	}
}
