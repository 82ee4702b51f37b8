/*
 * Click handler for the second rating choice: when RideSurvey.bestPartOptions is non-empty, it
 * sets the shared ratingLevel to 1 and shows that level's options; otherwise the tap does nothing.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.data.RideSurvey;

final class SelectSecondOptionListener implements View.OnClickListener {
    private final EndRideRatingActivity activity;

    SelectSecondOptionListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RideSurvey.bestPartOptions.size() > 0) {
            EndRideRatingActivity.ratingLevel = 1;
            EndRideRatingActivity.showRatingOptions(activity, EndRideRatingActivity.ratingLevel);
        }
    }
}
