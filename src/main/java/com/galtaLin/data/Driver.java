/*
 * Models one driver parsed from a server JSON object, keeping that object in rawJson beside typed
 * fields for identity, car, rating, location, pricing and display. The JSON constructor reads
 * every key with optX calls, so a missing key falls back to an org.json default (0, NaN, false or
 * the given string) instead of throwing. It then maps the numeric Status to a DriverAvailability
 * and derives pickupEta and etaSeconds from it. The empty constructor keeps the field
 * initializers.
 */
package com.galtaLin.data;

import android.graphics.Bitmap;

import com.f.util.SpLogger;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.state.DriverAvailability;
import com.galtaLin.util.AppUtils;
import org.json.JSONObject;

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
	/** The ride's contact dialog offers its group SMS row; set from the job reply. */
	public boolean groupSmsEnabled = false;
	public JSONObject rawJson;
	public int driverIndex = -1;

	public double distance = -1.0;

	/**
	 * -360 lies outside any valid coordinate. The JSON constructor replaces it with NaN when the
	 * key is missing.
	 */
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
		// The two parts are joined with no separator, e.g. id:7carColor:red.
		StringBuilder summary = new StringBuilder();
		summary.append("id:" + driverId);
		summary.append("carColor:" + carColor);
		return summary.toString();
	}

	// empty constructor
	public Driver()
	{

	}

	// constructor with JSON passed in
	public Driver(JSONObject driverJSON)
	{
		// Defaults to the current time in milliseconds and is replaced below when the JSON carries
		// a non-empty ImageUploadTimestamp.
		imageTimestamp = String.valueOf(System.currentTimeMillis());

		driverId = (driverJSON.optInt("DriverID"));

		// Codes 0 and 3 both mean unavailable, and a missing Status reads as 0. Any other code
		// leaves status null, which the ETA branch below treats like unavailable.
		switch(driverJSON.optInt("Status"))
		{
			case 0:  status = DriverAvailability.UNAVALIABLE;break;
			case 1:  status = DriverAvailability.AVALIABLE;break;
			case 2:  status = DriverAvailability.IN_RIDE;break;
			case 3:  status = DriverAvailability.UNAVALIABLE;break;
		}

		name = driverJSON.optString("Name", "").trim();

		// First name is the text before the first space, so "Ann Marie Lee" gives "Ann". A name
		// without spaces, or an empty one, is used whole.
		if ( !name.equals("") && name.contains(" ") )	{
			firstName = name.split(" ")[0];
		}

		// some case they have not firstname
		if(firstName == null) {
			firstName = name;
		}

		// optDouble without a fallback yields NaN when Rating is absent, so rating can hold NaN
		// rather than null.
		rating = (driverJSON.optDouble("Rating"));
		photoUrl = driverJSON.optString("DriverPic", "").trim();

		vehiclePicUrl = driverJSON.optString("VehiclePic", "").trim();
		ridesTotal = driverJSON.optInt("RidesTotal");

		startTimestamp = driverJSON.optInt("StartTimestamp");
		carMake = driverJSON.optString("CarMake", "").trim();
		carModel = driverJSON.optString("CarModel", "").trim();
		carYear = (driverJSON.optInt("CarYear"));
		carColor = driverJSON.optString("CarColor", "").trim();
		// Overwrites the default capacity of 4; a missing CarCapacity becomes 0.
		carCapacity = driverJSON.optInt("CarCapacity");
		ridesTotal = driverJSON.optInt("RidesTotal");
		phoneNumber = driverJSON.optString("PhoneNo", "").trim();

		licensePlate = driverJSON.optString("CarLicensePlate", "").trim();

		lastUpdated = driverJSON.optInt("LastUpdated");
		acceptanceRate = driverJSON.optInt("AcceptanceRate");
		awesomePercent = driverJSON.optInt("AwesomePercent");
		goodPercent = driverJSON.optInt("GoodPercent");

		bumperSticker = driverJSON.optString("BumperSticker", "");


		latitude = driverJSON.optDouble("Latitude");
		longitude = driverJSON.optDouble("Longitude");

		distance = driverJSON.optDouble("Distance");

		stampName = driverJSON.optString("StampName", "");
		stampPic = driverJSON.optString("StampPic", "");
		buttonName = driverJSON.optString("ButtonName", "");
		displayName = driverJSON.optString("DisplayName", "");

		SpLogger.logDebug(this, "set price :" + driverJSON.optInt("Price"));
		price = driverJSON.optInt("Price");

		favorite = driverJSON.optBoolean("IsFavorite");

		String ts = driverJSON.optString("ImageUploadTimestamp", "");

		if(!StringUtils.isEmpty(ts))
		{
			imageTimestamp = driverJSON.optString("ImageUploadTimestamp", "");
			SpLogger.logDebug(this, "image timestamp updated:"+imageTimestamp);
		}

		rawJson = driverJSON;

		SpLogger.logDebug(this, "Driver Status:"+status);
		SpLogger.logDebug(this, "calculate ETA: pickup"+driverJSON.optInt("PickupETA"));
		SpLogger.logDebug(this, "calculate ETA: EtaToFinish"+driverJSON.optInt("EtaToFinish"));

		// pickupEta always comes from PickupETA through AppUtils.secondsToMinutes, whatever the
		// status.
		this.pickupEta = AppUtils.secondsToMinutes(driverJSON.optInt("PickupETA"));
		if(this.status == DriverAvailability.AVALIABLE){

			this.etaSeconds = AppUtils.secondsToMinutes(driverJSON.optInt("PickupETA"));

		}else if(this.status == DriverAvailability.IN_RIDE){

			// In-ride drivers get their converted EtaToFinish plus 3600 (60 * 60); for example, a
			// converted value of 5 becomes 3605.
			this.etaSeconds = AppUtils.secondsToMinutes(driverJSON.optInt("EtaToFinish")) + 60 * 60;

		}else{

			// drivers that are neither available nor in a ride get a large fixed value
			this.etaSeconds  = 10000;

		}

	}
}
