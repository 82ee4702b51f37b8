package com.galtaLin;

import android.content.Intent;
import android.view.View;

/**
 * Passes the tap to submitPayment. A zero amount first asks for confirmation: the zero-payment
 * alert (type 14) answers request 6, and its Confirm (9) submits.
 */
final class PaySubmitClickListener implements View.OnClickListener {
    private final EndRidePaymentActivity activity;

    PaySubmitClickListener(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EndRidePaymentActivity.paymentAmount == 0) {
            activity.startActivityForResult(new Intent(activity, AlertActivity.class).putExtra("alertType", 14), 6);
            return;
        }
        activity.submitPayment();
    }
}
