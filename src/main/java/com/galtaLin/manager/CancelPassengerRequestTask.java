package com.galtaLin.manager;

import com.f.util.SpLogger;

final class CancelPassengerRequestTask implements Runnable {
    final RideManager session;
    final d.b.c_2 data;

    CancelPassengerRequestTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        RideManager session = this.session;
        d.b.c_2 data = this.data;
        SpLogger.logDebug(session, "called");
        if (ManagerHolder.getInstance().getRideManager().getRideState().isPending()) {
            SpLogger.logDebug(session, "cbPassengerCancelRequest returned: " + data.toString());
            ManagerHolder.getInstance();
        }
    }

}
