/*
 * Posts its payload to RideManager.handler as a pooled Message with what = 5, without logging, so
 * the payload is handled on that handler's Looper thread.
 */
package com.galtaLin.manager;

import android.os.Message;
import org.json.JSONObject;

final class SendStatusMessageTask implements Runnable {
    final RideManager session;
    final JSONObject data;

    SendStatusMessageTask(RideManager session, JSONObject data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        Message m = Message.obtain();
        m.what = 5;
        m.obj = data;
        RideManager.handler.sendMessage(m);
    }
}
