package com.galtaLin.manager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import org.json.JSONObject;

/**
 * Volley handler for closest drivers, pickup only
 */
final class ClosestDriversCallback implements ResponseCallback {
    /**
     * Pickup coordinates are kept so the reply can be matched to the spot it was asked for.
     */
    final RidePresenter owner;
    final double pickupLat;
    final double pickupLng;

    /**
     * Creates the handler.
     * @param activity The owning ride presenter.
     * @param pickupLat Lat of pickup location.
     * @param pickupLng Lng of pickup location.
     */
    ClosestDriversCallback(
            final RidePresenter activity,
            final double pickupLat, final double pickupLng) {
        super();
        owner = activity;
        this.pickupLat = pickupLat;
        this.pickupLng = pickupLng;
    }

    /**
     * Failures are dropped without logging or UI; the next timer tick sends a fresh request.
     */
    @Override
    public final void onError(final VolleyError error) {

    }

    @Override
    public final void onSuccess(final JSONObject response) {
        SpLogger.logDebug(this,
                "getClosestDriversWithLatLng: on Response:");
        // Always passes true for the failure-alert flag, unlike the pickup/dropoff handler.
        owner.handleClosestVehicles(response, pickupLat, pickupLng, true);
    }
}
