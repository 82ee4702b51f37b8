/*
 * Click handler for the middle reason checkbox: it makes that box the sole selection and records
 * reason index 1 against the level held in ratingLevel.
 */
package com.galtaLin;

import android.view.View;

final class ChoiceTwoClickListener implements View.OnClickListener {

    private final EndRideRatingActivity activity;

    ChoiceTwoClickListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EndRideRatingActivity.selectOnly(activity, activity.optionMiddleCheckbox);
        EndRideRatingActivity.selectReason(EndRideRatingActivity.ratingLevel, 1);
    }
}
