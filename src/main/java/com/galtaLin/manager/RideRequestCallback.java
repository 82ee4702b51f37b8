/*
 * Handles the reply to a ride request. Both a network failure and a reply of type
 * "ride_request_timeout" are turned into a {title, message} JSON object and passed to
 * session.handleRideRequestTimeout. Any other reply is only logged.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.android.volley.VolleyError;
import org.json.JSONException;
import org.json.JSONObject;

final class RideRequestCallback implements ResponseCallback {
    final RideManager session;

    RideRequestCallback(RideManager session) {
        this.session = session;
    }

    @Override
    public final void onError(VolleyError error) {
        SpLogger.logError(this, error);
        SpLogger.logDebug(this, "not working right now:" + error.getLocalizedMessage());
        // The network-failure path builds a fixed title and message, so the same handler can show
        // it like a server timeout.
        JSONObject data = new JSONObject();
        try {
            data.put("title", "Unable to send request");
            data.put("message", "Network problem. Please try again.");
            this.session.handleRideRequestTimeout(data);
        } catch (JSONException e) {
            SpLogger.logError(this, e);
        }
    }

    @Override
    public final void onSuccess(JSONObject data) {
        SpLogger.logDebug(this, "the data coming back is:" + data);
        // Missing fields default to "". For example, {"type":"ride_request_timeout","title":"T"}
        // becomes {"title":"T","message":""}.
        String type = data.optString("type", ""), title = data.optString("title", ""), message = data.optString("message", "");
        // The constant comes first, so a reply with no "type" compares against "" and is ignored
        // after logging.
        if ("ride_request_timeout".equals(type)) {
            JSONObject response = new JSONObject();
            try {
                response.put("title", title);
                response.put("message", message);
                this.session.handleRideRequestTimeout(response);
            } catch (JSONException e) {
                SpLogger.logError(this, e);
            }
        }
    }
}
