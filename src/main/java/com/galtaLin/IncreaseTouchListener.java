/*
 * Touch handler that tints the increment button: at Thresholds.maxCount the button stays light;
 * otherwise it darkens on press and returns to the default background on release.
 */
package com.galtaLin;

import android.view.MotionEvent;
import android.view.View;
import com.galtaLin.data.Thresholds;

final class IncreaseTouchListener implements View.OnTouchListener {
    private final EndRidePaymentActivity activity;

    IncreaseTouchListener(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (EndRidePaymentActivity.paymentAmount == Thresholds.maxCount)
            EndRidePaymentActivity.setButtonLightColor(activity.incrementButton);
        else if (event.getAction() == MotionEvent.ACTION_DOWN)
            EndRidePaymentActivity.setButtonDarkColor(activity.incrementButton);
        else if (event.getAction() == MotionEvent.ACTION_UP)
            EndRidePaymentActivity.setButtonDefaultBackground(activity.incrementButton);
        // Returning false leaves the event unconsumed, so the button's own touch handling and
        // click listener still run.
        return false;
    }
}
