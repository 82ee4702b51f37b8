/*
 * Handles the driver job response. It records the driver's ID and parsed profile in RideData's
 * match state and builds a Driver from the same JSON, plus the optional payment and vehicle
 * sections. It then adds that Driver to the ride manager and asks the activity to show the driver
 * profile. An error is only logged.
 */
package com.galtaLin;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.init.DriverParser;
import org.json.JSONException;
import org.json.JSONObject;

final class DriverJobCallback implements ResponseCallback {
    final NewMainActivity activity;

    DriverJobCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            SpLogger.logDebug(this, "get Job Data:" + response.toString());
            // getJSONObject, getInt and getString throw on a missing key, so an absent required
            // field ends parsing. The match state may already be partly set by then, and no driver
            // is added.
            JSONObject driverJson = response.getJSONObject("driver");
            // The match state takes the ID key, while the Driver below takes the separate DriverID
            // key.
            RideData.matchState.driverId = driverJson.getInt("ID");
            RideData.matchState.driverProfile = DriverParser.parseDriver(driverJson);
            SpLogger.logDebug(this, "DRIVER FIRST NAME" + RideData.matchState.driverProfile.firstName + "|" + RideData.matchState.driverProfile.firstName);
            com.galtaLin.data.Driver driver = new com.galtaLin.data.Driver();
            driver.driverId = driverJson.getInt("DriverID");
            driver.firstName = RideData.matchState.driverProfile.firstName;
            driver.photoUrl = driverJson.getString("DriverPic");
            // photo and vehiclePic start null; only their URLs are set here.
            driver.photo = null;
            driver.vehiclePicUrl = driverJson.getString("VehiclePic");
            driver.vehiclePic = null;
            driver.carMake = driverJson.getString("CarMake");
            driver.carModel = driverJson.getString("CarModel");
            driver.carColor = driverJson.getString("CarColor");
            driver.carYear = driverJson.optInt("CarYear");
            driver.phoneNumber = driverJson.getString("PhoneNo");
            driver.ridesTotal = driverJson.optInt("RidesTotal");
            driver.startTimestamp = driverJson.optInt("StartTimestamp");
            driver.acceptanceRate = driverJson.optInt("AcceptanceRate");
            driver.awesomePercent = driverJson.optInt("AwesomePercent");
            driver.rawJson = driverJson;
            // When both sections are present, the vehicle's Fare overwrites the payment minimum as
            // the price. optInt gives 0 for an absent key, so a vehicle without Fare sets the
            // price to 0.
            if (!response.isNull("payment")) {
                driver.price = response.getJSONObject("payment").optInt("min");
            }
            if (!response.isNull("vehicle")) {
                JSONObject vehicle = response.getJSONObject("vehicle");
                driver.price = vehicle.optInt("Fare");
                // Eta is in seconds. For example, an Eta of 300 gives a pickupEta of 5.
                driver.pickupEta = vehicle.optInt("Eta") / 60;
            }
            ManagerHolder.getInstance().getRideManager().addRide(driver);
            this.activity.showDriverProfileHorizontal();
        } catch (JSONException e) {
            SpLogger.logDebug(this, "JSONException in parsing this dumb-as-shit response: " + e);
        }
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        SpLogger.logError(this, "load driver profile:" + error.getLocalizedMessage());
    }
}
