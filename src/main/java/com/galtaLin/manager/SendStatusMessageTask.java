package com.galtaLin.manager;

import android.os.Message;

final class SendStatusMessageTask implements Runnable {
    final RideManager session;
    final d.b.c_2 data;

    SendStatusMessageTask(RideManager session, d.b.c_2 data) {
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
