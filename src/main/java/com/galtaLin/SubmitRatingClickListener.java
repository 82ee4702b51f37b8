/*
 * Click handler for the rating submit button that passes the activity it holds to the static
 * EndRideRatingActivity.submitRating.
 */
package com.galtaLin;

import android.view.View;

final class SubmitRatingClickListener implements View.OnClickListener {
    private final EndRideRatingActivity activity;

    SubmitRatingClickListener(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EndRideRatingActivity.submitRating(activity);
    }
}
