package com.galtaLin.manager;

final class DispatchCallTask implements Runnable {

    final RideManager session;
    final d.b.c_2 data;

    DispatchCallTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        session.handleRideRequestTimeout(data);
    }

}
