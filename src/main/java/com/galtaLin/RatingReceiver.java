/*
 * Broadcast receiver for the rating screen that first reads the "end_ride_favorite_block" extra;
 * if it is absent, the receiver logs an error and does nothing else. With the extra present,
 * updateAcceptedDriverAction redraws the options for the current level, and any other action
 * updates RideSurvey from a favorite or block toggle.
 */
package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.f.util.SpLogger;
import com.galtaLin.data.RideSurvey;
import com.galtaLin.util.AppConstants;

final class RatingReceiver extends BroadcastReceiver {
    private final EndRideRatingActivity activity;

    RatingReceiver(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tkey = intent.getStringExtra("end_ride_favorite_block");
        if (tkey == null)
            SpLogger.logError(this, "Favorite value key is null");
        else if (AppConstants.updateAcceptedDriverAction.equals(intent.getAction())) {
            SpLogger.logDebug(this, "Received a Constants.ACTION_UPDATE_ACCEPTED_DRIVERS broadcast");
            EndRideRatingActivity.showRatingOptions(activity, EndRideRatingActivity.ratingLevel);
        } else {
            tkey = intent.getStringExtra("end_ride_favorite_block");
            if (tkey.equals("end_ride_favorite_toggle")) {
                // Favorite toggle: ratingCount takes the extra (0 when missing) and selectedBetter
                // resets to 0.
                RideSurvey.ratingCount = intent.getIntExtra("end_ride_favorite_key", 0);
                RideSurvey.selectedBetter = 0;
            } else if (tkey.equals("end_ride_block_toggle")) {
                RideSurvey.ratingCount = 0;
                // Block toggle: ratingCount resets to 0 and selectedBetter takes the extra, or -1
                // when it is missing.
                RideSurvey.selectedBetter = intent.getIntExtra("end_ride_block_key", -1);
            }
            SpLogger.logDebug(this, "EndRideRating receiver fav|block" + RideSurvey.ratingCount + " " + RideSurvey.selectedBetter);
        }
    }
}
