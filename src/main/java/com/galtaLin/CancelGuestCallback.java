/*
 * Response handler for a guest-cancel request. Both outcomes are logged, and a success also sets
 * the ride status from the selected driver and pickup held in RideData. An error changes no state.
 */
package com.galtaLin;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import org.json.JSONObject;

final class CancelGuestCallback implements ResponseCallback {
    final NewMainActivity activity;

    CancelGuestCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        SpLogger.logDebug(this, "cancelGuest called:" + error.getLocalizedMessage());
    }

    @Override
    public final void onSuccess(JSONObject response) {
        SpLogger.logDebug(this, "cancelGuest called:" + response.toString());
        ManagerHolder.getInstance().getRideManager().setRideStatus(RideData.selectedDriver, RideData.selectedPickup);
    }
}
