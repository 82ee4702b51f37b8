/*
 * Broadcast receiver for the payment screen: only the updateAcceptedDriverAction broadcast has an
 * effect, reloading the amount through loadPaymentAmount; other actions are logged and ignored.
 */
package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.f.util.SpLogger;
import com.galtaLin.util.AppConstants;

final class PaymentReceiver extends BroadcastReceiver {
    private final EndRidePaymentActivity activity;

    PaymentReceiver(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SpLogger.logDebug(this, "mMessageReceiver onReceive");

        if (AppConstants.updateAcceptedDriverAction.equals(intent.getAction())) {
            SpLogger.logDebug(this, "Received a Constants.ACTION_UPDATE_ACCEPTED_DRIVERS broadcast");
            activity.loadPaymentAmount();
        }
    }
}
