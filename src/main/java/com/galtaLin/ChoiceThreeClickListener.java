package com.galtaLin;

import android.view.View;

final class ChoiceThreeClickListener implements View.OnClickListener {

    private final EndRideRatingActivity activity;

    ChoiceThreeClickListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the bottom checkbox to the activity first, then records choice 2 for the current
        // ratingLevel.
        EndRideRatingActivity.access$300(activity, activity.optionBottomCheckbox);
        EndRideRatingActivity.access$100(EndRideRatingActivity.ratingLevel, 2);
    }
}
