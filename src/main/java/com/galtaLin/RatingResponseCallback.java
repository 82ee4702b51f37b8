/*
 * Handles the network reply to a rating submission for the activity it holds; every path first
 * dismisses the progress dialog if one exists. On success, it records the selected driver when
 * ratingCount is 1, resets the view state and finishes with RESULT_OK. An invalid-credentials
 * reason opens login with code 2. A malformed reply or a network error shows a toast and keeps the
 * screen open.
 */
package com.galtaLin;

import android.app.Activity;
import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.RideData;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.RideSurvey;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.util.ProgressHelper;
import org.json.JSONException;
import org.json.JSONObject;

final class RatingResponseCallback implements ResponseCallback {
    private final EndRideRatingActivity activity;

    RatingResponseCallback(EndRideRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        ProgressHelper.showToast(activity, "Poor network connection. Please try again or call support for help.");
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        try {
            SpLogger.logDebug(this, "result:" + result.toString());
            if (result.getBoolean("success")) {
                // A ratingCount of 1, set by the favorite toggle in RatingReceiver, adds
                // RideData.selectedDriver to the recent ids.
                if (RideSurvey.ratingCount == 1) {
                    AccountSession.addRecentId(RideData.selectedDriver);
                }
                // The view state is reset only here; the shared exit at the end skips it.
                EndRideRatingActivity.resetViewState();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            // A missing "reason" throws JSONException here, which takes the toast path instead of
            // the exit.
            if (LoginActivity.isInvalidCredentialsMessage(result.getString("reason"))) {
                SpLogger.logDebug(this, "endrideRating is login failure");
                (new ActivityLauncher()).openLogin(activity, 2);
                return;
            }
            // Any other failure leaves the try and reaches the exit below, finishing with
            // RESULT_OK without a toast.
            SpLogger.logDebug(this, "endrideRating is not login failure");
        } catch (JSONException e) {
            // A malformed reply shows the retry toast, returns here and leaves the screen open.
            SpLogger.logDebug(this, "DebugU: JSONException feeback- " + e);
            ProgressHelper.showToast(activity, "Please try again or call support for help.");
            return;
        }

        // Always exit ride flow after this point
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
