/*
 * Click handler for the top reason checkbox: it clears the other options so only this one stays
 * checked, then records reason index 0 for the current rating level.
 */
package com.galtaLin;

import android.view.View;

final class ChoiceOneClickListener implements View.OnClickListener {
    private final EndRideRatingActivity activity;

    ChoiceOneClickListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EndRideRatingActivity.selectOnly(this.activity, this.activity.optionTopCheckbox);
        EndRideRatingActivity.selectReason(EndRideRatingActivity.ratingLevel, 0);
    }
}
