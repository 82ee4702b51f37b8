package com.galtaLin.data;

import android.graphics.Bitmap;

import com.f.util.SpLogger;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.state.DriverAvailability;
import com.galtaLin.util.TimeUtils;

/**
 *
 * Holds information about a driver and methods associated with drivers
 *
 */
public final class Driver
{
	public int driverId = -1;
	public String name = null;
	public String firstName = null;
	public Double rating = null;

	public boolean available = true;

	public String photoUrl = null;
	public Bitmap photo = null;

	public String carMake = null;
	public String carModel = null;

	public int carCapacity = 4;
	public String vehiclePicUrl = null;
	public Bitmap vehiclePic = null;
	public int carYear = -1;
	public int ridesTotal = 0;
	public int startTimestamp = 0;
	public String carColor = "gold";
	public String phoneNumber = "";
	public String licensePlate = "";
	public int lastUpdated = 0;
	public int pickupEta = 0;
	public int etaSeconds = 0;

	public int price = 0;
	public String bumperSticker  = "";
	public boolean selected = false;
	public DriverAvailability status;

	public int acceptanceRate = 0;
	public int awesomePercent = 0;
	public int goodPercent = 0;
	public boolean favorite = false;
	public d.b.c_2 rawJson;
	public int driverIndex = -1;

	public double distance = -1.0;

	public double latitude = -360;
	public double longitude = -360;
	public String imageTimestamp="";

	public String stampName = "";
	public String displayName = "";
	public String stampPic = "";
	public String buttonName = "";

	@Override
	public final String toString()
	{
		StringBuilder str = new StringBuilder();
		str.append("id:" + driverId);
		str.append("carColor:" + carColor);
		return str.toString();
	}

	// empty constructor
	public Driver()
	{

	}

	// constructor with JSON passed in
	public Driver(d.b.c_2 driverJSON)
	{
		imageTimestamp = String.valueOf(System.currentTimeMillis());

		driverId = (driverJSON.n("DriverID"));

		switch(driverJSON.n("Status"))
		{
			case 0:  status = DriverAvailability.UNAVALIABLE;break;
			case 1:  status = DriverAvailability.AVALIABLE;break;
			case 2:  status = DriverAvailability.IN_RIDE;break;
			case 3:  status = DriverAvailability.UNAVALIABLE;break;
		}

		name = driverJSON.a("Name", "").trim();

		if ( !name.equals("") && name.contains(" ") )	{
			firstName = name.split(" ")[0];
		}

		// some case they have not firstname
		if(firstName == null) {
			firstName = name;
		}

		rating = (driverJSON.m("Rating"));
		photoUrl = driverJSON.a("DriverPic", "").trim();

		vehiclePicUrl = driverJSON.a("VehiclePic", "").trim();
		ridesTotal = driverJSON.n("RidesTotal");

		startTimestamp = driverJSON.n("StartTimestamp");
		carMake = driverJSON.a("CarMake", "").trim();
		carModel = driverJSON.a("CarModel", "").trim();
		carYear = (driverJSON.n("CarYear"));
		carColor = driverJSON.a("CarColor", "").trim();
		carCapacity = driverJSON.n("CarCapacity");
		ridesTotal = driverJSON.n("RidesTotal");
		phoneNumber = driverJSON.a("PhoneNo", "").trim();

		licensePlate = driverJSON.a("CarLicensePlate", "").trim();

		lastUpdated = driverJSON.n("LastUpdated");
		acceptanceRate = driverJSON.n("AcceptanceRate");
		awesomePercent = driverJSON.n("AwesomePercent");
		goodPercent = driverJSON.n("GoodPercent");

		bumperSticker = driverJSON.a("BumperSticker", "");


		latitude = driverJSON.m("Latitude");
		longitude = driverJSON.m("Longitude");

		distance = driverJSON.m("Distance");

		stampName = driverJSON.a("StampName", "");
		stampPic = driverJSON.a("StampPic", "");
		buttonName = driverJSON.a("ButtonName", "");
		displayName = driverJSON.a("DisplayName", "");

		SpLogger.logDebug(this, "set price :" + driverJSON.n("Price"));
		price = driverJSON.n("Price");

		favorite = driverJSON.l("IsFavorite");

		String ts = driverJSON.a("ImageUploadTimestamp", "");

		if(!StringUtils.isEmpty(ts))
		{
			imageTimestamp = driverJSON.a("ImageUploadTimestamp", "");
			SpLogger.logDebug(this, "image timestamp updated:"+imageTimestamp);
		}

		rawJson = driverJSON;

		SpLogger.logDebug(this, "Driver Status:"+status.toString());
		SpLogger.logDebug(this, "calculate ETA: pickup"+driverJSON.n("PickupETA"));
		SpLogger.logDebug(this, "calculate ETA: EtaToFinish"+driverJSON.n("EtaToFinish"));

		this.pickupEta = TimeUtils.secondsToMinutes(driverJSON.n("PickupETA"));
		if(this.status == DriverAvailability.AVALIABLE){

			this.etaSeconds = TimeUtils.secondsToMinutes(driverJSON.n("PickupETA"));

		}else if(this.status == DriverAvailability.IN_RIDE){

			this.etaSeconds = TimeUtils.secondsToMinutes(driverJSON.n("EtaToFinish")) + 60 * 60;

		}else{

			// drivers that are neither available nor in a ride get a large fixed value
			this.etaSeconds  = 10000;

		}

	}
}
