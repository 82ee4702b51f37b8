/*
 * Handles the closest-vehicle response. On success it stops the refresh indicator and broadcasts
 * the raw response locally under the update-select-driver action. It then stores the drivers array
 * in RideData and hands the parsed drivers to the app state to draw. On error it hides the ride
 * controls and stops refreshing.
 */
package com.galtaLin;

import android.content.Intent;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.util.AppConstants;
import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

final class ClosestVehicleCallback implements ResponseCallback {
    final NewMainActivity activity;

    ClosestVehicleCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        SpLogger.logDebug(this, "Refresh getClosestVehicle resp " + response.toString());
        this.activity.setRefreshing(false);
        // The broadcast goes out before parsing, so receivers get the response even when the
        // drivers array is missing or malformed.
        Intent intent = new Intent(AppConstants.updateSelectDriverAction);
        intent.putExtra(AppConstants.updateSelectDriverAction, response.toString());
        android.support.v4.content.LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        try {
            // rideRequest is replaced before parsing. A failure part-way leaves it set, but
            // the drivers are not drawn.
            RideData.rideRequest = response.getJSONArray("drivers");
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < RideData.rideRequest.length(); i++) {
                arrayList.add(new com.galtaLin.data.Driver(RideData.rideRequest.getJSONObject(i)));
            }
            // size() is at least 0, so an empty drivers array still reaches drawPath as an empty
            // list.
            if (arrayList.size() >= 0) {
                ManagerHolder.getInstance().getAppState().drawPath(arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        this.activity.hideRideControls();
        SpLogger.logError(this, error);
        this.activity.setRefreshing(false);
    }
}
