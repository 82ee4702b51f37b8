/*
 * Logs the trip-onboard payload and starts the session's reload timer only when ManagerHolder's
 * ride manager reports status ON_RIDE_WAITING. Unlike ClosedTicketTask, it does not start the
 * timer for ON_RIDE_ONBOARD. The status is read from ManagerHolder, while the timer is started on
 * the stored session.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import org.json.JSONObject;

final class TripOnboardTask implements Runnable {

    final RideManager session;
    final JSONObject data;

    TripOnboardTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        JSONObject data = this.data;
        SpLogger.logDebug(session, "called");
        SpLogger.logDebug(session, "DebugU: ***onTripOnboard returned***:"
                + data.toString());
        if ("ON_RIDE_WAITING".equals(ManagerHolder.getInstance().getRideManager()
                .getRideSettings().rideStatusText)) {
            session.startReloadTimer();
        }
    }

}
