/*
 * A TimerTask that, on each run, logs the connectivity check result and asks the session's account
 * API to reestablish the session, passing a ReestablishCallback bound to the same RideManager.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.galtaLin.util.NetworkMonitor;

import java.util.TimerTask;

final class ReloadSocketTimerTask extends TimerTask {
    final RideManager session;

    ReloadSocketTimerTask(RideManager session) {
        this.session = session;
    }

    @Override
    public final void run() {
        SpLogger.logDebug(this, "DebugU: reload socket timer tick" + NetworkMonitor.checkConnectivity());
        try {
            RideManager session = this.session;
            SpLogger.logDebug(session, "called");
            session.getAccount().reestablishSession(new ReestablishCallback(session));
        } catch (NullPointerException e) {
            SpLogger.logError(this, e);
            SpLogger.logDebug(this, "trigger the connectSocket method");
        }
    }
}
