/*
 * A Runnable that posts its payload to RideManager's static handler as a Message with what = 17,
 * so it is handled on that handler's Looper thread. Unlike SendDataMessageTask, it does not log
 * the payload.
 */
package com.galtaLin.manager;

import android.os.Message;

import com.f.util.SpLogger;
import org.json.JSONObject;

/**
 * The data received from the server needs to be handled.
 */
final class SendRequestMessageTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    SendRequestMessageTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        JSONObject data = this.data;
        SpLogger.logDebug(session, "called");
        SpLogger.logDebug(session, "called");
        Message m = Message.obtain();
        m.what = 17;
        m.obj = data;
        RideManager.handler.sendMessage(m);
    }

}
