/*
 * Handles a directions response for a shared ride. On success it copies the overview polyline of
 * the first route into the ride payment and clears the map. It then shows the polyline, draws the
 * route through both riders' points and the match location, and redraws the pickup, dropoff and
 * shared-pickup markers. An error is only logged.
 */
package com.galtaLin;

import com.google.android.gms.maps.model.LatLng;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import org.json.JSONArray;
import org.json.JSONObject;

final class DirectionsCallback implements ResponseCallback {
    final NewMainActivity activity;

    DirectionsCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        SpLogger.logError(this, error);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        SpLogger.logDebug(this, "call direction api result:" + response);
        JSONArray routes = response.optJSONArray("routes");
        SpLogger.logDebug(this, "call direction api result routes:" + routes);
        // Missing routes, an empty array or a first entry that is not an object leave
        // routePolyline at its earlier value, and the drawing below still runs.
        if (routes != null) {
            Object first = routes.opt(0);
            JSONObject route = first instanceof JSONObject ? (JSONObject) first : null;
            if (route != null) {
                JSONObject polyline = route.optJSONObject("overview_polyline");
                SpLogger.logDebug(this, "call direction api result polyline:" + polyline);
                if (polyline != null) {
                    SpLogger.logDebug(this, "call direction api result polyline points:" + polyline.optString("points", ""));
                    // An absent points key gives an empty string, which replaces any earlier
                    // polyline.
                    String points = polyline.optString("points", "");
                    ManagerHolder.getInstance().getRideManager().getRidePayment().routePolyline = points;
                }
            }
        }
        ManagerHolder.getInstance().getAppState().hideMarkers();
        ManagerHolder.getInstance().getAppState().clearMap();
        ManagerHolder.getInstance().getAppState().showMessage(ManagerHolder.getInstance().getRideManager().getRidePayment().routePolyline);
        // drawRoute takes rider B's pickup and dropoff first, then rider A's, and the match
        // state's coordinates last.
        LatLng pickupLocation = new LatLng(RideData.matchState.latitude, RideData.matchState.longitude);
        LatLng pickupLatLng = ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointB;
        LatLng dropOffLatLng = ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointB;
        ManagerHolder.getInstance().getAppState().drawRoute(pickupLatLng, dropOffLatLng, ManagerHolder.getInstance().getRideManager().getRidePayment().pickupPointA, ManagerHolder.getInstance().getRideManager().getRidePayment().dropoffPointA, pickupLocation);
        try {
            ManagerHolder.getInstance().getAppState().hideLoading();
            ManagerHolder.getInstance().getAppState().onCameraIdle();
            SpLogger.logDebug(this, "share ride status is:" + ManagerHolder.getInstance().getRideManager().getRidePayment().shareStatus);
            this.activity.drawPickupMarker();
            this.activity.drawDropoffMarker();
            this.activity.drawSharedRidePickupMarker();
            SpLogger.logDebug(this, "riderA's dropoff is drawed");
        } catch (NullPointerException e) {
            SpLogger.logDebug(this, "Caught exception in shared ride: " + e);
        }
    }
}
