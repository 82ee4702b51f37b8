package com.galtaLin.manager;

import android.os.Message;

import com.f.util.SpLogger;

/**
 * The data received from the server needs to be handled.
 */
final class SendRequestMessageTask implements Runnable {
    final RideManager session;
    final d.b.c_2 data;

    SendRequestMessageTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        d.b.c_2 data = this.data;
        SpLogger.logDebug(session, "called");
        SpLogger.logDebug(session, "called");
        Message m = Message.obtain();
        m.what = 17;
        m.obj = data;
        RideManager.handler.sendMessage(m);
    }

}
