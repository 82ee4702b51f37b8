package com.galtaLin.manager;

final class ProcessDataTask implements Runnable {
    final RideManager session;
    final d.b.c_2 data;

    ProcessDataTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {
        this.session.handleReestablish(data);
    }

}
