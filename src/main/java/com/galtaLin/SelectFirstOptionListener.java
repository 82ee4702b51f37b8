/*
 * Click handler for the first rating choice: when RideSurvey.bestPartOptions is non-empty, it sets
 * the shared ratingLevel to 0 and shows that level's options; otherwise the tap does nothing.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.data.RideSurvey;

final class SelectFirstOptionListener implements View.OnClickListener {

    private final EndRideRatingActivity activity;

    SelectFirstOptionListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RideSurvey.bestPartOptions.size() > 0) {
            EndRideRatingActivity.ratingLevel = 0;
            EndRideRatingActivity.showRatingOptions(activity, EndRideRatingActivity.ratingLevel);
        }
    }
}
