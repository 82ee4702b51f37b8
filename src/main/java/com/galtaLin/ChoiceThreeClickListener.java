/*
 * Click handler for the bottom reason checkbox: it makes that box the sole selection and records
 * reason index 2 against the level held in ratingLevel.
 */
package com.galtaLin;

import android.view.View;

final class ChoiceThreeClickListener implements View.OnClickListener {

    private final EndRideRatingActivity activity;

    ChoiceThreeClickListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EndRideRatingActivity.selectOnly(activity, activity.optionBottomCheckbox);
        EndRideRatingActivity.selectReason(EndRideRatingActivity.ratingLevel, 2);
    }
}
