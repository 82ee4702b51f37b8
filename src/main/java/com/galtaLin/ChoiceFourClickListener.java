/*
 * Click handler for the extra (fourth) reason checkbox: it makes that box the only checked option,
 * then records reason index 3 for the current rating level.
 */
package com.galtaLin;

import android.view.View;

final class ChoiceFourClickListener implements View.OnClickListener {
    private final EndRideRatingActivity activity;

    ChoiceFourClickListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EndRideRatingActivity.selectOnly(activity, activity.optionExtraCheckbox);
        EndRideRatingActivity.selectReason(EndRideRatingActivity.ratingLevel, 3);
    }
}
