/*
 * Logs the call through the stored session and calls ManagerHolder.getInstance(). The stored
 * payload is kept but not read.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import org.json.JSONObject;

final class ResetSessionTask implements Runnable {

    final RideManager session;
    final JSONObject data;

    ResetSessionTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        SpLogger.logDebug(this.session, "called");
        ManagerHolder.getInstance();
    }

}
