/*
 * Runnable that passes its stored payload to session.handleRideRequestTimeout when it runs, doing
 * nothing else.
 */
package com.galtaLin.manager;

import org.json.JSONObject;

final class DispatchCallTask implements Runnable {

    final RideManager session;
    final JSONObject data;

    DispatchCallTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        session.handleRideRequestTimeout(data);
    }

}
