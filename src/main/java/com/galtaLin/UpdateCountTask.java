package com.galtaLin;

/**
 * Copies paymentAmount into the amount text. Run it on the UI thread.
 */
final class UpdateCountTask implements Runnable {

    private final EndRidePaymentActivity activity;

    UpdateCountTask(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.amountText.setText(Integer.toString(EndRidePaymentActivity.paymentAmount));
    }
}
