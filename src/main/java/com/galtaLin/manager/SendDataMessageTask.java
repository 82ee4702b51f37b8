/*
 * A Runnable that logs its payload, then posts it to RideManager's static handler as a Message
 * with what = 3. The actual handling therefore runs later, on the thread of that handler's Looper.
 */
package com.galtaLin.manager;

import android.os.Message;

import com.f.util.SpLogger;
import org.json.JSONObject;

/**
 * The data received from the server needs to be handled.
 */
final class SendDataMessageTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    SendDataMessageTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        JSONObject data = this.data;
        SpLogger.logDebug(session, "called");
        SpLogger.logDebug(session, "called w/ " + data.toString());
        // Message.obtain() takes a message from the global pool instead of allocating a new one.
        Message m = Message.obtain();
        m.what = 3;
        m.obj = data;
        RideManager.handler.sendMessage(m);
    }

}
