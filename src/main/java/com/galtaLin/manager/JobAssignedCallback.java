package com.galtaLin.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.data.PublishState;
import com.galtaLin.data.RideData;
import com.galtaLin.data.RideStatusInfo;
import com.galtaLin.data.RouteEstimate;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.init.InitManager;
import com.galtaLin.model.DriverPosition;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.ProgressHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply once a driver is assigned. On success it stores the share secret and
 * hands the response to the owner's parsers for the job, cancel fee, payment range and rating
 * options. It then runs the default init check, notifies the listener, saves prefs and broadcasts
 * the ride. After that it updates or resets the trip data, sends a share-ride broadcast and
 * forwards an optional notification. On failure the server's reason is shown through
 * ProgressHelper; JSON errors are only logged.
 */
final class JobAssignedCallback implements ResponseCallback {
    final RidePresenter owner;

    JobAssignedCallback(
            final RidePresenter activity) {
        super();
        owner = activity;
    }

    @Override
    public final void onError(final VolleyError error) {
        SpLogger.logDebug(this, "onErrorResponse");
        SpLogger.logError(this, error);
    }

    @Override
    public final void onSuccess(final JSONObject response) {
        SpLogger.logDebug(this, "getJobAssignedData response: "
                + response.toString());

        try {
            if (response.getBoolean("success")) {
                JSONObject share = response.getJSONObject("share");
                // optJSONObject gives null when sharedRide is absent or not an object, which
                // selects the reset branch below.
                JSONObject shareRide = response.optJSONObject("sharedRide");
                // Read before any owner call, so a missing share or shareSecret throws before ride
                // state changes; trim removes surrounding whitespace.
                PublishState.shareSecret = share.getString("shareSecret").trim();

                owner.handleJobAssigned(response);
                owner.parseCancelFee(response);
                owner.parsePaymentRange(response);
                RidePresenter.parseRatingOptions(response);

                InitManager.runInitCheckDefault();

                String message = RideData.matchState.driver.carColor + " " +
                        RideData.matchState.driver.carYear + " " +
                        RideData.matchState.driver.carMake + " " +
                        RideData.matchState.driver.carModel;

                if (owner.listener != null) {
                    DriverPosition match = RideData.matchState;
                    owner.listener.onDriverArrived();
                }

                UserPrefs.savePrefs2();
                owner.sendRideBroadcast();
                if (shareRide != null) {
                    owner.updateTripData(shareRide);
                } else {
                    // Only a previous trip with a non-empty raw status clears and refreshes the
                    // map and shows the route summary; tripData is replaced in either case.
                    if (owner.tripData != null && !StringUtils.isEmpty(owner.tripData.rawStatus)) {
                        owner.getAppState().clearMap();
                        owner.getAppState().refreshMap();
                        owner.getAppState().showMessage(RouteEstimate.routeSummary);
                    }
                    owner.tripData = new RideStatusInfo();
                }

                // The listener gets onDriverArrived before prefs are saved, and showDriverArrival
                // only after the trip data is updated.
                if (owner.listener != null) {
                    owner.listener.showDriverArrival();
                }

                Intent intent = new Intent(AppConstants.updateShareRideAction);
                intent.setAction(AppConstants.updateShareRideAction);
                LocalBroadcastManager.getInstance(owner.getContext()).sendBroadcast(intent);

                final JSONObject notification = response.optJSONObject("notification");
                if (notification != null) {
                    owner.updateNotification(notification);
                }
            } else {
                final String reason = response.getString("reason");
                ProgressHelper.showLongToast(owner.getContext(), reason);
                SpLogger.logDebug(this, "DebugU: " + reason);
            }
        } catch (final JSONException je) {
            SpLogger.logDebug(this,
                    "JSONexception cbJobAssigned: " + je);
            SpLogger.logError(this, je);
        }
    }
}
