package com.galtaLin;

import android.view.View;

final class ChoiceFourClickListener implements View.OnClickListener {
    private final EndRideRatingActivity activity;

    ChoiceFourClickListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the extra checkbox to the activity first, then records choice 3 for the current
        // ratingLevel.
        EndRideRatingActivity.access$300(activity, activity.optionExtraCheckbox);
        EndRideRatingActivity.access$100(EndRideRatingActivity.ratingLevel, 3);
    }
}
