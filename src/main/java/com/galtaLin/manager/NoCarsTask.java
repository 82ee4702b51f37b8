package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.events.EventType;

final class NoCarsTask implements Runnable {

    final RideManager session;
    final d.b.c_2 data;

    NoCarsTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        SpLogger.logDebug(this.session, "called");
        ManagerHolder.getInstance().getRideManager().handleEvent(EventType.NO_CARS);
    }
}
