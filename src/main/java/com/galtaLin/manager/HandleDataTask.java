/*
 * Runnable that hands its stored payload to session.notifyDriverCancelled when it runs, with no
 * checks of its own.
 */
package com.galtaLin.manager;

import org.json.JSONObject;

final class HandleDataTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    HandleDataTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        session.notifyDriverCancelled(data);
    }

}
