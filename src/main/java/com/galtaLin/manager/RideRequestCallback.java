package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;

final class RideRequestCallback implements ResponseCallback {
    final RideManager session;

    RideRequestCallback(RideManager session) {
        this.session = session;
    }

    @Override
    public final void onError(com.a.a.ac error) {
        SpLogger.logError(this, error);
        SpLogger.logDebug(this, "not working right now:" + error.getLocalizedMessage());
        d.b.c_2 data = new d.b.c_2();
        try {
            data.a("title", (Object) "Unable to send request");
            data.a("message", (Object) "Network problem. Please try again.");
            this.session.handleRideRequestTimeout(data);
        } catch (d.b.b_2 e) {
            SpLogger.logError(this, e);
        }
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        SpLogger.logDebug(this, "the data coming back is:" + data);
        String type = data.a("type", ""), title = data.a("title", ""), message = data.a("message", "");
        if ("ride_request_timeout".equals(type)) {
            d.b.c_2 response = new d.b.c_2();
            try {
                response.a("title", (Object) title);
                response.a("message", (Object) message);
                this.session.handleRideRequestTimeout(response);
            } catch (d.b.b_2 e) {
                SpLogger.logError(this, e);
            }
        }
    }
}
