/*
 * Handles the reply to a job-request cancellation. An error is logged and startTrip() is called on
 * the session's ride manager. A success logs the payload and calls finishTrip().
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.android.volley.VolleyError;
import org.json.JSONObject;

final class CancelJobRequestCallback implements ResponseCallback {
    final RideManager session;

    CancelJobRequestCallback(RideManager session) {
        this.session = session;
    }

    @Override
    public final void onError(VolleyError error) {
        SpLogger.logDebug(this, "cancelJobRequest get error" + error.getLocalizedMessage());

        SpLogger.logError(this, error);
        // The error path is the same as in CancelJobCallback; only the success action differs.
        session.getRideManager().startTrip();
    }

    @Override
    public final void onSuccess(JSONObject data) {
        SpLogger.logDebug(this, "cancelJobRequest get the data:" + data);
        session.getRideManager().finishTrip();
    }
}
