/*
 * Callback for the reestablishSession request that ReloadSocketTimerTask sends. A successful
 * payload is passed to session.handleReestablish. An error is only logged, and the session is left
 * unchanged.
 */
package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.android.volley.VolleyError;
import org.json.JSONObject;

final class ReestablishCallback implements ResponseCallback {
    final RideManager session;

    ReestablishCallback(RideManager session) {
        this.session = session;
    }

    @Override
    public final void onError(VolleyError error) {
        SpLogger.logDebug(this, "the reestablish error is:" + error.getLocalizedMessage());
    }

    @Override
    public final void onSuccess(JSONObject data) {
        SpLogger.logDebug(this, "the reestablish data is:" + data);
        this.session.handleReestablish(data);
    }
}
