/*
 * Runnable that stores the payment activity and a ride-flow string; its run method compares the
 * string with "driver" and throws NullPointerException when the string is null.
 */
package com.galtaLin;

final class RoleCheckRunnable implements Runnable {

    private final String the_orig_ride_flow;
    private final EndRidePaymentActivity activity;

    RoleCheckRunnable(EndRidePaymentActivity activity, String the_orig_ride_flow) {
        this.activity = activity;
        this.the_orig_ride_flow = the_orig_ride_flow;
    }

    @Override
    public void run() {
        the_orig_ride_flow.equals("driver");
    }
}
