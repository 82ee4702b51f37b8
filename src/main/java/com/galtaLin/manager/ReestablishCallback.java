package com.galtaLin.manager;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;

final class ReestablishCallback implements ResponseCallback {
    final RideManager session;

    ReestablishCallback(RideManager session) {
        this.session = session;
    }

    @Override
    public final void onError(com.a.a.ac error) {
        SpLogger.logDebug(this, "the reestablish error is:" + error.getLocalizedMessage());
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        SpLogger.logDebug(this, "the reestablish data is:" + data);
        this.session.handleReestablish(data);
    }
}
