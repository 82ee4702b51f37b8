package com.galtaLin;

import android.view.View;

/**
 * Passes the tap straight to submitPayment, with no checks of its own.
 */
final class PaySubmitClickListener implements View.OnClickListener {
    private final EndRidePaymentActivity activity;

    PaySubmitClickListener(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPayment();
    }
}
