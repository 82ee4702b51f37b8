/*
 * Handles the reply to the profile fetch that DriverProfileFragment3 starts when it has no driver.
 * It takes the entry keyed by the fragment's driverId from the "drivers" object, builds a Driver
 * from it, stores it on the fragment and calls bindDriver. A network error only dismisses the
 * loading dialog.
 */
package com.galtaLin.views.fragments;

import static com.f.util.SpLogger.logError;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.Driver;

import org.json.JSONException;
import org.json.JSONObject;

final class DriverProfileCallback implements ResponseCallback {
    
    DriverProfileCallback(DriverProfileFragment3 frag) {
        fragment = frag;
    }

    final DriverProfileFragment3 fragment;

    @Override
    public void onError(VolleyError err) {
        // On error driver stays null, so the profile views keep whatever the layout gave them.
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        SpLogger.logDebug(this, "loadDriverProfile result:" + response.toString());

        // If any step throws JSONException, it is logged, the driver stays unbound, and the dialog is still
        // dismissed below.
        try {
            JSONObject list = response.getJSONObject("drivers");
            // The key is the decimal string of driverId, which is the same id passed to fetchRide.
            JSONObject target = list.getJSONObject(Integer.toString(fragment.driverId));
            // driver must be assigned before bindDriver, because bindDriver reads every field from
            // fragment.driver.
            fragment.driver = new Driver(target);
            fragment.bindDriver();
        } catch (JSONException e) {
            e.printStackTrace();
            logError(this, e);
        }
        fragment.loadingDialog.dismiss();
    }
}
