/*
 * UI task that fills the payment screen: the amount text comes from RideDraft.pickupIndex and the
 * credit text from AccountSession.defaultCardIndex with a "$" prefix. It logs the saved previous
 * ride's vehicle make and model. When the matched driver profile has a vehicle picture, it shows
 * the saved "vehicle" bitmap.
 */
package com.galtaLin;

import com.f.util.SpLogger;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.RideDraft;
import com.galtaLin.data.RideData;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.model.DriverPosition;
import org.json.JSONException;
import org.json.JSONObject;

final class UpdatePaymentViewsTask implements Runnable {
    private final EndRidePaymentActivity activity;

    UpdatePaymentViewsTask(EndRidePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.amountText.setText(Integer.toString(RideDraft.pickupIndex));
        activity.creditText.setText("$" + Integer.toString(AccountSession.defaultCardIndex));

        /** Log the previous ride info**/
        try {
            // A missing field throws JSONException, which is only logged, so the text updates
            // above still stand.
            JSONObject previousRide = UserPrefs.loadPrevRidePrefs();

            SpLogger.logDebug(this, "DebugU: previousRide " + previousRide.toString());
            String previousVehicle = previousRide.getString("vehicleMake") + " " + previousRide.getString("vehicleModel");
            SpLogger.logDebug(this, "DebugU: previousRide " + previousVehicle);

        } catch (JSONException e) {
            SpLogger.logDebug(this, "DebugU: getPrevRide" + e);
        }

        // RideData.matchState and its driverProfile must not be null. Only vehiclePic may be null.
        if(RideData.matchState.driverProfile.vehiclePic != null){
            EndRidePaymentActivity activity = this.activity;
            DriverPosition vehicle = RideData.matchState;
            // displaySavedBitmap is static, so it receives the activity along with the "vehicle"
            // key.
            EndRidePaymentActivity.displaySavedBitmap(activity, "vehicle");
        }



    }
}
