package com.galtaLin.init;

import com.galtaLin.model.DriverProfile;

import d.b.c_2;

public class DriverParser {

    /**
     * String fields fall back to an empty string and are trimmed. Numeric fields are read with
     * n(), and Rating with m().
     */
    public static DriverProfile parseDriver(c_2 driverprofile) {
        DriverProfile driverData = new DriverProfile();

        driverData.driverId = driverprofile.n("DriverID");
        driverData.name = driverprofile.a("Name", "").trim();
        driverData.firstName = driverprofile.a("FirstName", "").trim();
        driverData.rating = driverprofile.m("Rating");
        driverData.photoUrl = driverprofile.a("DriverPic", "").trim();
        driverData.vehiclePic = driverprofile.a("VehiclePic", "").trim();
        driverData.ridesTotal = driverprofile.n("RidesTotal");
        driverData.startTimestamp = driverprofile.n("StartTimestamp");

        driverData.carMake = driverprofile.a("CarMake", "").trim();
        driverData.carModel = driverprofile.a("CarModel", "").trim();
        driverData.carYear = driverprofile.n("CarYear");
        driverData.carColor = driverprofile.a("CarColor", "").trim();
        driverData.carCapacity = driverprofile.n("CarCapacity");

        driverData.ridesTotal = driverprofile.n("RidesTotal");
        driverData.startTimestamp = driverprofile.n("StartTimestamp");
        driverData.phoneNumber = driverprofile.a("PhoneNo", "").trim();
        driverData.lastUpdated = driverprofile.n("LastUpdated");

        // This log line includes the full profile, phone number included.
        com.f.a.b_2.b(DriverParser.class, "driverData" + driverData.toString());

        return driverData;
    }
}
