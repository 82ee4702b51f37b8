package com.galtaLin.manager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.RideData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the first leg of the first route from a route response whose status is OK. It writes the
 * leg's duration and distance onto the first driver in the owner's closestVehicles, then refreshes
 * the driver list. Any other status leaves everything unchanged.
 */
final class RouteEtaCallback implements ResponseCallback {
    final RidePresenter owner;

    RouteEtaCallback(
            final RidePresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onError(final VolleyError error) {
        SpLogger.logError(this, error);
    }

    @Override
    public final void onSuccess(final JSONObject result) {
        try {
            JSONObject res = result;
            // getString throws when status is absent, which the catch below logs.
            if (res.getString("status").equals("OK")) {
                JSONArray legs = res.getJSONArray(
                        "routes").getJSONObject(0).getJSONArray("legs");
                JSONObject routes = legs.getJSONObject(0);
                // Duration in seconds; the same value is stored in RideData.estimatedFare and as
                // the driver's PickupETA.
                int eta = routes.getJSONObject("duration").getInt("value");
                RideData.estimatedFare = eta;
                // meters to miles, rounded to two decimals
                double dist = Math.round(
                        routes.getJSONObject("distance").getDouble("value")
                                * 0.000621 * 100.0) / 100.0;
                // Example: 1609 meters gives 1609 * 0.000621 * 100 = 99.92, which rounds to 100,
                // so dist is 1.0.
                SpLogger.logDebug(this,
                        "DebugU: routeDistTime: eta = " +
                                eta + ", dist = " + dist);

                // set values
                owner.closestVehicles.getJSONArray("drivers").getJSONObject(0).put("PickupETA", eta);
                // Division runs in floating point before rounding: 150 s gives 2.5, rounded to 3.
                owner.closestVehicles.getJSONArray("drivers").getJSONObject(0).put("eta", Math.round(eta / 60.0));
                owner.closestVehicles.getJSONArray("drivers").getJSONObject(0).put("dist", dist);
                // A missing or empty drivers array throws before this refresh, after estimatedFare
                // has already been set.
                owner.refreshDriverList(owner.closestVehicles);

            }
        } catch (final JSONException je) {
            SpLogger.logError(this,
                    "DebugU: JSONException getRouteDistAndTime - " + je);
            SpLogger.logError(this, je);
        }
    }
}
