/*
 * A Runnable that logs through the given RideManager. Only while the ride settings of
 * ManagerHolder's ride manager report a ride request in progress does it also log the payload. The
 * data is read for that log line alone.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import org.json.JSONObject;

final class CancelPassengerRequestTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    CancelPassengerRequestTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        JSONObject data = this.data;
        SpLogger.logDebug(session, "called");
        if (ManagerHolder.getInstance().getRideManager().getRideSettings().isRequestingRide()) {
            SpLogger.logDebug(session, "cbPassengerCancelRequest returned: " + data.toString());
            ManagerHolder.getInstance();
        }
    }

}
