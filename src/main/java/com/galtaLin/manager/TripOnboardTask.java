package com.galtaLin.manager;

import com.f.util.SpLogger;

final class TripOnboardTask implements Runnable {

    final RideManager session;
    final d.b.c_2 data;

    TripOnboardTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        d.b.c_2 data = this.data;
        SpLogger.logDebug(session, "called");
        SpLogger.logDebug(session, "DebugU: ***onTripOnboard returned***:"
                + data.toString());
        if (ManagerHolder.getInstance().getRideManager()
                .getRideState().status == "ON_RIDE_WAITING") {
            session.startReloadTimer();
        }
    }

}
