/*
 * Handles the network reply for the payment screen it was built with, first dismissing the
 * progress dialog if there is one. On a success flag, it marks the payment submitted, sets
 * RESULT_OK and closes the screen. A failure whose reason is an invalid-credentials message opens
 * login with code 2. Any other failure, a network error or a reply missing expected fields shows a
 * toast and leaves the screen open.
 */
package com.galtaLin;

import android.app.Activity;
import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.util.ProgressHelper;
import org.json.JSONException;
import org.json.JSONObject;

final class PaymentResponseCallback implements ResponseCallback {
    private final EndRidePaymentActivity activity;

    PaymentResponseCallback(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        ProgressHelper.showToast(activity, "Poor network connection. Please try again or call support for help.");
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        SpLogger.logDebug(this, "DebugU: " + response.toString());

        try {
            if (response.getBoolean("success")) {

                EndRidePaymentActivity.markPaymentSubmitted(activity);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            } else if (LoginActivity.isInvalidCredentialsMessage(response.getString("reason"))) {
                (new ActivityLauncher()).openLogin(activity, 2);
                return;
            }

            ProgressHelper.showToast(activity, "Please try again or call support for help.");
            return;
        } catch (JSONException e) {
            // A malformed reply is logged and shows the retry toast; the screen stays open.
            SpLogger.logDebug(this, "DebugU: JSONException feeback- " + e);
            ProgressHelper.showToast(activity, "Please try again or call support for help.");
        }
    }
}
