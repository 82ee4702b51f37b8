/*
 * Runnable that passes its payload to session.handleReestablish, the same method
 * ReestablishCallback calls with a successful reply.
 */
package com.galtaLin.manager;

import org.json.JSONObject;

final class ProcessDataTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    ProcessDataTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        this.session.handleReestablish(data);
    }

}
