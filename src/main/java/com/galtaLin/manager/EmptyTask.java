/*
 * Runnable whose run() is empty. It stores a RideManager and a payload but reads neither.
 */
package com.galtaLin.manager;

import org.json.JSONObject;

final class EmptyTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    EmptyTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {

    }

}
