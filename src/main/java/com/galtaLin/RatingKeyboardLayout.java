/*
 * Root layout for the rating screen that inflates activity_end_ride_rating into itself and tracks
 * the soft keyboard through measurement and Back presses. onMeasure compares the offered height
 * with the current height. When the height shrinks, it sets ratingSubmitted to true and hides the
 * submit button if a reason is checked; otherwise it clears the flag. While the flag is true, a
 * Back press before the IME shows the button again and clears the flag if a reason is checked,
 * then always hides the keyboard and consumes the key.
 */
package com.galtaLin;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import com.f.util.SpLogger;

// need custom layout to trap when keyboard opens / closes
public final class RatingKeyboardLayout extends RelativeLayout {
    private final EndRideRatingActivity activity;

    public RatingKeyboardLayout(EndRideRatingActivity activity, Context context)
    {
        super(context, null);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.activity_end_ride_rating, this);
    }

    // consume back presses while the keyboard is shown
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (EndRideRatingActivity.ratingSubmitted) {
                if ( (activity.optionTopCheckbox.isChecked()) || (activity.optionMiddleCheckbox.isChecked())
                        || (activity.optionBottomCheckbox.isChecked()) || (activity.optionExtraCheckbox.isChecked())) {
                    activity.submitRatingButton.setVisibility(View.VISIBLE);
                    EndRideRatingActivity.ratingSubmitted = false;
                }
                InputMethodManager imm = (InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                return true;
            }
        }
        // Other keys, and Back while the flag is false, go through normal dispatch.
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        SpLogger.logDebug(this, "called");

        // Offered height against current height: for example, a layout 1200 tall offered 700 means
        // the space shrank, as it does when the keyboard opens.
        int oldHeight = MeasureSpec.getSize(heightMeasureSpec);
        int height = getHeight();

        if (height > oldHeight) {
            EndRideRatingActivity.ratingSubmitted = true;
            if ( (activity.optionTopCheckbox.isChecked()) || (activity.optionMiddleCheckbox.isChecked())
                    || (activity.optionBottomCheckbox.isChecked()) || (activity.optionExtraCheckbox.isChecked())) {
                activity.submitRatingButton.setVisibility(View.GONE);
            }
        } else {
            EndRideRatingActivity.ratingSubmitted = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
