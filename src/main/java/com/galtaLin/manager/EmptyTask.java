package com.galtaLin.manager;

final class EmptyTask implements Runnable {
    final RideManager session;
    final d.b.c_2 data;

    EmptyTask(RideManager session, d.b.c_2 data) {
        this.session = session;
        this.data = data;
    }

    @Override
    public final void run() {

    }

}
