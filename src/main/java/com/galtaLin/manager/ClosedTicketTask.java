/*
 * Runs when a ticket-closed event arrives. It logs the current ride status text with the payload,
 * and starts the session's reload timer when the ride is either waiting (ON_RIDE_WAITING) or
 * onboard (ON_RIDE_ONBOARD). In any other status it does nothing further.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import org.json.JSONObject;

/**
 * This is called when a ticket is closed
 */
final class ClosedTicketTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    ClosedTicketTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        JSONObject data = this.data;
        SpLogger.logDebug(session, "called");
        SpLogger.logDebug(session, "cbTicketClosed returned "
                + session.getRideManager().getRideSettings().rideStatusText
                + " | " + data.toString());
        // The constant is written first, so a null status text simply fails the match instead of
        // throwing NullPointerException.
        if ("ON_RIDE_WAITING".equals(session.getRideManager().getRideSettings().rideStatusText)
                || "ON_RIDE_ONBOARD".equals(session.getRideManager().getRideSettings().rideStatusText)) {
            session.startReloadTimer();
        }

    }

}
