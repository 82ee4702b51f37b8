/*
 * Handles the reply to a job cancellation. On a network error it logs and calls startTrip() on the
 * session's ride manager. On success it logs the payload and calls resetRideState().
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.android.volley.VolleyError;
import org.json.JSONObject;

final class CancelJobCallback implements ResponseCallback {
    final RideManager session;

    CancelJobCallback(RideManager session) {
        this.session = session;
    }

    @Override
    public final void onError(VolleyError error) {
        SpLogger.logDebug(this, "cancelJob get the error:" + error.getLocalizedMessage());

        SpLogger.logError(this, error);
        session.getRideManager().startTrip();
    }

    @Override
    public final void onSuccess(JSONObject data) {
        SpLogger.logDebug(this, "cancelJob get the data:" + data);
        // This success path resets the ride state, whereas CancelJobRequestCallback finishes the
        // trip.
        session.getRideManager().resetRideState();
    }
}
