/*
 * Touch handler that tints the decrement button: at Thresholds.count the button stays light;
 * otherwise it darkens on press and goes back to the default background on release.
 */
package com.galtaLin;

import android.view.MotionEvent;
import android.view.View;
import com.galtaLin.data.Thresholds;

final class ReduceTouchListener implements View.OnTouchListener {
    private final EndRidePaymentActivity activity;

    ReduceTouchListener(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (EndRidePaymentActivity.paymentAmount == Thresholds.count)
            EndRidePaymentActivity.setButtonLightColor(activity.decrementButton);
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
            EndRidePaymentActivity.setButtonDarkColor(activity.decrementButton);
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            EndRidePaymentActivity.setButtonDefaultBackground(activity.decrementButton);
        }
        // Returning false keeps the event unconsumed, so the click listener still receives the
        // tap.
        return false;
    }
}
