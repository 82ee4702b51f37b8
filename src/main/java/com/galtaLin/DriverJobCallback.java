package com.galtaLin;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.init.DriverParser;

/**
 * Builds a Driver from the job response, stores it on the ride manager, then refreshes the driver
 * profile view.
 */
final class DriverJobCallback implements ResponseCallback {
    final NewMainActivity activity;

    DriverJobCallback(NewMainActivity newMainActivity) {
        this.activity = newMainActivity;
    }

    @Override
    public final void onSuccess(d.b.c_2 response) {
        try {
            SpLogger.logDebug(this, "get Job Data:" + response.toString());
            d.b.c_2 driverJson = response.f("driver");
            // The match state keeps the "ID" key, while the Driver object below takes "DriverID".
            // These are two separate fields.
            RideData.matchState.driverId = driverJson.d("ID");
            RideData.matchState.driverProfile = DriverParser.parseDriver(driverJson);
            SpLogger.logDebug(this, "DRIVER FIRST NAME" + RideData.matchState.driverProfile.firstName + "|" + RideData.matchState.driverProfile.firstName);
            com.galtaLin.data.Driver driver = new com.galtaLin.data.Driver();
            driver.driverId = driverJson.d("DriverID");
            driver.firstName = RideData.matchState.driverProfile.firstName;
            driver.driverPicUrl = driverJson.h("DriverPic");
            // Pictures start as null, and only their URLs come from the response.
            driver.driverPic = null;
            driver.vehiclePicUrl = driverJson.h("VehiclePic");
            driver.vehiclePic = null;
            driver.carMake = driverJson.h("CarMake");
            driver.carModel = driverJson.h("CarModel");
            driver.carColor = driverJson.h("CarColor");
            driver.carYear = driverJson.n("CarYear");
            driver.phoneNo = driverJson.h("PhoneNo");
            driver.ridesTotal = driverJson.n("RidesTotal");
            driver.startTimestamp = driverJson.n("StartTimestamp");
            driver.acceptanceRate = driverJson.n("AcceptanceRate");
            driver.awesomePercent = driverJson.n("AwesomePercent");
            driver.json = driverJson;
            // The payment minimum is used as the fare only when no vehicle block follows. A
            // vehicle "Fare" overwrites it.
            if (!response.j("payment")) {
                driver.fare = response.f("payment").n("min");
            }
            if (!response.j("vehicle")) {
                d.b.c_2 vehicle = response.f("vehicle");
                driver.fare = vehicle.n("Fare");
                // Eta is in seconds. For example, an Eta of 300 gives an etaMinutes of 5.
                driver.etaMinutes = vehicle.n("Eta") / 60;
            }
            ManagerHolder.getInstance().getRideManager().setDriver(driver);
            this.activity.showDriverProfileHorizontal();
        } catch (d.b.b_2 e) {
            SpLogger.logDebug(this, "JSONException in parsing this dumb-as-shit response: " + e);
        }
    }

    @Override
    public final void onError(com.a.a.ac error) {
        SpLogger.logError(this, "load driver profile:" + error.getLocalizedMessage());
    }
}
