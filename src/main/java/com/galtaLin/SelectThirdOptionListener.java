/*
 * Click handler for the third rating choice: when RideSurvey.bestPartOptions is non-empty, it sets
 * the shared ratingLevel to 2 and shows that level's options; otherwise the tap does nothing.
 */
package com.galtaLin;

import android.view.View;
import com.galtaLin.data.RideSurvey;

final class SelectThirdOptionListener implements View.OnClickListener {
    private final EndRideRatingActivity activity;

    SelectThirdOptionListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RideSurvey.bestPartOptions.size() > 0) {
            EndRideRatingActivity.ratingLevel = 2;
            EndRideRatingActivity.showRatingOptions(activity, EndRideRatingActivity.ratingLevel);
        }
    }
}
