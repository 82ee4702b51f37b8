package com.galtaLin;

/**
 * Copies currentCount into the count text. Run it on the UI thread.
 */
final class UpdateCountTask implements Runnable {

    private final EndRidePaymentActivity activity;

    UpdateCountTask(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countText.setText(Integer.toString(EndRidePaymentActivity.currentCount));
    }
}
