package com.galtaLin.manager;

final class HandleDataTask implements Runnable {
    final RideManager session;
    final d.b.c_2 data;

    HandleDataTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        session.handleData(data);
    }

}
