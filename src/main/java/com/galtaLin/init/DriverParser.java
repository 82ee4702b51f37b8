/*
 * Maps one driver JSON object onto a new DriverProfile without throwing on missing keys, then logs
 * the result and returns it. Even an empty JSONObject yields a fully populated object, with blanks
 * and zeros in place of absent values.
 */
package com.galtaLin.init;

import com.galtaLin.model.DriverProfile;

import org.json.JSONObject;
import com.f.util.SpLogger;

public class DriverParser {

    /**
     * String fields fall back to an empty string and are trimmed. Numeric fields are read with
     * optInt(), and Rating with optDouble().
     */
    public static DriverProfile parseDriver(JSONObject driverprofile) {
        DriverProfile driverData = new DriverProfile();

        // A missing or non-numeric DriverID becomes 0 through optInt's default.
        driverData.driverId = driverprofile.optInt("DriverID");
        driverData.name = driverprofile.optString("Name", "").trim();
        driverData.firstName = driverprofile.optString("FirstName", "").trim();
        // Without a default argument, optDouble yields NaN for a missing Rating, so comparisons
        // against it are false.
        driverData.rating = driverprofile.optDouble("Rating");
        driverData.photoUrl = driverprofile.optString("DriverPic", "").trim();
        driverData.vehiclePic = driverprofile.optString("VehiclePic", "").trim();
        driverData.ridesTotal = driverprofile.optInt("RidesTotal");
        driverData.startTimestamp = driverprofile.optInt("StartTimestamp");

        driverData.carMake = driverprofile.optString("CarMake", "").trim();
        driverData.carModel = driverprofile.optString("CarModel", "").trim();
        // CarYear, CarCapacity and the other optInt fields read 0 when absent.
        driverData.carYear = driverprofile.optInt("CarYear");
        driverData.carColor = driverprofile.optString("CarColor", "").trim();
        driverData.carCapacity = driverprofile.optInt("CarCapacity");

        driverData.ridesTotal = driverprofile.optInt("RidesTotal");
        driverData.startTimestamp = driverprofile.optInt("StartTimestamp");
        driverData.phoneNumber = driverprofile.optString("PhoneNo", "").trim();
        driverData.lastUpdated = driverprofile.optInt("LastUpdated");

        SpLogger.logDebug(DriverParser.class, "driverData" + driverData.toString());

        return driverData;
    }
}
