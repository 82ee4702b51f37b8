/*
 * Runnable that logs, then calls registerMapListener(EventType.NO_CARS) on ManagerHolder's ride
 * manager rather than on the stored session. The payload is not read.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.events.EventType;
import org.json.JSONObject;

final class NoCarsTask implements Runnable {

    final RideManager session;
    final JSONObject data;

    NoCarsTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        SpLogger.logDebug(this.session, "called");
        ManagerHolder.getInstance().getRideManager().registerMapListener(EventType.NO_CARS);
    }
}
