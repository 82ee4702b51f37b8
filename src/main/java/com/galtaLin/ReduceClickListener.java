/*
 * Click handler for the payment decrement button: while paymentAmount exceeds Thresholds.count, it
 * sets the accessibility description, subtracts one and redraws via changeUi.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.data.Thresholds;
import com.galtaLin.manager.ManagerHolder;

final class ReduceClickListener implements View.OnClickListener {
    private final EndRidePaymentActivity activity;

    ReduceClickListener(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EndRidePaymentActivity.paymentAmount > Thresholds.count) {
            // Built before the decrement, so going from 5 appends 4, the amount about to be shown.
            String description = ManagerHolder.getInstance().getContext().getString(R.string.endRidePaymentReduceText) + (EndRidePaymentActivity.paymentAmount - 1);
            activity.decrementButton.setContentDescription(description);
            EndRidePaymentActivity.paymentAmount--;
            EndRidePaymentActivity.changeUi(activity);
        }
    }
}
