/*
 * Click handler for the payment increment button: while paymentAmount is below
 * Thresholds.maxCount, it adds one, updates the button's accessibility description and redraws
 * through changeUi.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.data.Thresholds;
import com.galtaLin.manager.ManagerHolder;

final class IncreaseClickListener implements View.OnClickListener {
    private final EndRidePaymentActivity activity;

    IncreaseClickListener(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EndRidePaymentActivity.paymentAmount < Thresholds.maxCount) {
            EndRidePaymentActivity.paymentAmount++;
            // The description names the amount one step above the new value; for example, going
            // from 4 to 5 appends 6.
            String description = ManagerHolder.getInstance().getContext().getString(R.string.endRidePaymentIncreaseText) + (EndRidePaymentActivity.paymentAmount + 1);
            activity.incrementButton.setContentDescription(description);
            EndRidePaymentActivity.changeUi(activity);
        }
    }
}
