package com.galtaLin.manager;

import com.f.util.SpLogger;

final class ResetSessionTask implements Runnable {

    final RideManager session;
    final d.b.c_2 data;

    ResetSessionTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        SpLogger.logDebug(this.session, "called");
        ManagerHolder.getInstance();
    }

}
