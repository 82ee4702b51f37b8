/*
 * Turns polled closest-vehicle responses into a deduplicated driver list, a "closest car" caption
 * and map markers, checks booking state and saved cards before a ride request, and passes most
 * other calls on to the account requests or to the RideController listener. requestClosestDrivers
 * sends the query with a PickupDropoffDriversCallback. handleClosestVehicles takes such a
 * response, may ask for a route ETA, and hands the list to processDriverList, which can call
 * setRideHistory to store returnDrivers. getRide, findDriverById and fetchAccount later search
 * returnDrivers. Booking state is kept in this instance's rideState. Closest-vehicle polling runs
 * on a Timer that stopRequestPolling starts and stopRideTimer cancels.
 */
package com.galtaLin.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.f.util.SpLogger;
import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.events.EventType;
import com.cynerix.libs.network.ResponseCallback;
import com.cynerix.libs.util.StringUtils;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.BookingStateMachine;
import com.galtaLin.data.CancelDialogState;
import com.galtaLin.data.Driver;
import com.galtaLin.data.DynamicData;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.RideData;
import com.galtaLin.data.RideDraft;
import com.galtaLin.data.RideRequest;
import com.galtaLin.data.RideStatusInfo;
import com.galtaLin.data.RideSurvey;
import com.galtaLin.data.RouteEstimate;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.data.Thresholds;
import com.galtaLin.contracts.RideController;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.model.DriverProfile;
import com.galtaLin.model.RatingOption;
import com.galtaLin.init.DriverParser;
import com.galtaLin.state.RideStatus;
import com.galtaLin.state.SCState;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This presenter drives the booking flow between BookingStateMachine, the account requests and the
 * RideController. The controller may be unset, so every listener call is guarded. RideData,
 * RouteEstimate, Thresholds and RideSurvey are static, so anything written here is shared
 * process-wide.
 */
public final class RidePresenter extends DelegatingSessionContext implements RideManager2 {

	/**
	 * Static, so every presenter shares it. registerMapListener(AlertMessage) appends to it and
	 * getRideList returns the list itself, not a copy.
	 */
	private static ArrayList messageQueue = new ArrayList();
	/**
	 * Static queue filled by unregisterMapListener and returned as-is by getRideNotes.
	 */
	private static ArrayList deferredMessageQueue = new ArrayList();
	
    /**
     * The task and its Timer are set together by stopRequestPolling and cleared together by
     * stopRideTimer. That method cancels the Timer only when the task is non-null.
     */
    private TimerTask closestVehiclesTimer = null;
    private Timer closestVehiclesTimerThread = null;
    /**
     * In this class only startRideTimer touches this field, cancelling it and setting it to null.
     */
    private TimerTask vehicleDataTimer = null;
	
	/**
	 * Set by setRideListener. Any callback made while it is null is dropped, not queued for later.
	 */
	RideController listener;
	public final int phaseNone = 0;
	public final int phaseWaiting = 1;
	public final int phaseOnRide = 2;
	public final int phaseDone = 3;
	/**
	 * Static flag. processDriverList sets it to false on the first successful non-empty list, and
	 * nothing in this class sets it back to true.
	 */
	public static boolean showFirstList = true;

    /**
     * -360 is outside the valid latitude and longitude range, so its rounded value (-36000) can't
     * equal any real rounded position (-18000..18000). The first comparison in
     * handleClosestVehicles therefore counts the user as moved. Both fields are updated only when
     * a route request is sent.
     */
    double lastUserLat = -360.0;
    double lastUserLng = -360.0;

	/**
	 * Holds the last non-empty closest-vehicles response. It is assigned the same object as
	 * closestVehicles, so the PickupETA and Distance filled into closestVehicles also appear here
	 * for the next comparison.
	 */
	JSONObject previousClosestVehicles;
	JSONObject closestVehicles;
	private boolean paused = false;
	/**
	 * -1 and null mean no driver is chosen. removeRide, addRide and setRideNote set them;
	 * onRideStarted, endRide and clearPendingMatch clear selectedDriver but leave the id as it
	 * was.
	 */
	private int selectedDriverId = -1;
	private Driver selectedDriver = null;
	/**
	 * Written both by registerMapListener(AlertMessage), as the message name, and by cancelRide;
	 * the later call wins. getRideStatusText returns it.
	 */
	private String routeId;
	/**
	 * Replaced as a whole by updateTripData and returned by getRidePayment.
	 */
	RideStatusInfo tripData = new RideStatusInfo();
	/**
	 * List of Driver objects stored by setRideHistory. It stays null until the first
	 * setRideHistory call, and every reader checks for that.
	 */
	private ArrayList returnDrivers;
	/**
	 * The last notification shown. updateNotification compares against it to suppress repeats, and
	 * endRide clears it.
	 */
	private JSONObject notification = null;
	BookingStateMachine rideState = new BookingStateMachine();
	SharedPreferences preferences;
	public RidePresenter(SessionContext context) {
		super(context);
	    // driverIds is static, yet each new presenter replaces it. A second instance therefore
	    // discards the list the first one was filling.
	    driverIds = new ArrayList();
	}
	
    /**
     * Filled by processDriverList with each DriverID of a successful response, each ID once, in
     * response order.
     */
    public static ArrayList driverIds;

	void refreshDriverList(JSONObject response) {
		// Passes false, so the caption, RideData.rideRequest and driverIds are refreshed but the
		// driver list is not shown again.
		processDriverList(response, false);
	}

	/**
	 * Handles the closest vehicles response: compares it with the previous result and either
	 * requests the route distance and time or updates the driver list directly.
	 */
	void handleClosestVehicles(JSONObject response, double userLat, double userLng, boolean fromTimer) {
		SpLogger.logDebug(this, "called w/ fromTimer: " + fromTimer);
		SpLogger.logDebug(this, "Response data: " + response.toString());
		try {
			// Both keys are required; if either is missing, the outer catch ends the call with a
			// "server is busy" toast.
			int status = response.getInt("status");
			JSONArray drivers = response.getJSONArray("drivers");
			SpLogger.logDebug(this, "state: " + rideState.bookingState.toString());
			SpLogger.logDebug(this,
					"MarketPlaceRideRequestUIState: " + SCState.SCStateRequestingDrivers.toString());
			boolean showDriverList;
			// Only while drivers are being requested is the reply checked against the current
			// pickup and dropoff. A reply for other points then shows an error instead of the
			// list.
			if (rideState.bookingState == SCState.SCStateRequestingDrivers) {
				SpLogger.logDebug(this, "!!!!!!!!!!! Compare the pDiff and dDiff to see if we should pop da list");
				JSONObject pickup = response.getJSONObject("pickup");
				double pickupDiff = AppUtils.greatCircleDistance(pickup.getDouble("latitude"), pickup.getDouble("longitude"),
						RideData.pickupLocation.latitude, RideData.pickupLocation.longitude);
				JSONObject dropoff = response.getJSONObject("dropoff");
				double dropoffDiff = AppUtils.greatCircleDistance(dropoff.getDouble("latitude"), dropoff.getDouble("longitude"),
						RideData.dropoffLocation.latitude, RideData.dropoffLocation.longitude);
				SpLogger.logDebug(this, "pDiff = " + pickupDiff + ", dDiff = " + dropoffDiff);
				// Both distances must be under 0.01. If either is at or above it, the listener
				// gets showError and the list stays hidden.
				if (pickupDiff < 0.01 && dropoffDiff < 0.01) {
					SpLogger.logDebug(this, "!!!!!!!!!!!!!! We back, these differences are close enough");
					JSONObject route = response.getJSONObject("route");
					// When success is false, the previous RouteEstimate values stay in place and
					// no message is shown.
					if (route.getBoolean("success")) {
						RouteEstimate.estimatedDuration = route.getDouble("time");
						RouteEstimate.estimatedDistance = route.getDouble("dist");
						RouteEstimate.routeSummary = route.getString("polyline");
						getAppState().showMessage(RouteEstimate.routeSummary);
					}
					// optJSONObject returns null when the key is absent or not an object, so the
					// notification is optional.
					JSONObject notificationData = response.optJSONObject("notification");
					if (notificationData != null) {
						updateNotification(notificationData);
					}
					showDriverList = true;
				} else {
					SpLogger.logDebug(this, "!!!!!!!!!!!!! Shit....pDiff and dDiff are too far off");
					if (listener != null) {
						listener.showError();
					}
					showDriverList = false;
				}
			} else {
				showDriverList = false;
			}
			// Needs status 0 and at least one driver. Any other status, or an empty list, goes
			// straight to processDriverList for the matching caption.
			if (status == 0 && drivers.length() > 0) {
				SpLogger.logDebug(this, "found drivers:" + drivers.length());
				closestVehicles = response;
				// Only the first array entry is compared between polls, whatever its ETA;
				// processDriverList finds the lowest ETA separately.
				JSONObject closest = drivers.getJSONObject(0);
				double closestLat = closest.getDouble("Latitude");
				double closestLng = closest.getDouble("Longitude");
				int closestId = closest.getInt("DriverID");
				int closestEta = closest.getInt("PickupETA");
				SpLogger.logDebug(this, "Looking at the object, closestEta = " + closestEta);
				// These -1 defaults are what gets compared when there is no previous response or
				// it can't be read.
				double prevLat = -1.0;
				double prevLng = -1.0;
				int prevId = -1;
				int prevEta = -1;
				double prevDistance = -1.0;
				boolean calcClosestEta;
				try {
					if (previousClosestVehicles != null) {
						SpLogger.logDebug(this, "previousClosestVehiclesResult is NOT null, read its values");
						JSONObject previous = previousClosestVehicles.getJSONArray("drivers").getJSONObject(0);
						prevLat = previous.getDouble("Latitude");
						prevLng = previous.getDouble("Longitude");
						prevId = previous.getInt("DriverID");
						prevEta = previous.getInt("PickupETA");
						prevDistance = previous.getDouble("Distance");
					} else {
						SpLogger.logDebug(this, "previousClosestVehiclesResult is hella null.");
					}
					// compare positions rounded to two decimals
					long userLatRounded = Math.round(100.0 * userLat);
					long userLngRounded = Math.round(100.0 * userLng);
					// The last user position is saved only when a route request goes out, so the
					// user is compared with where the last route request was made, not with the
					// last poll. Example: 37.7749 rounds to 3777 and 37.7751 to 3778, so that step
					// counts as a move, while 37.771 and 37.774 both round to 3777 and don't.
					long prevUserLatRounded = Math.round(lastUserLat * 100.0);
					long prevUserLngRounded = Math.round(lastUserLng * 100.0);
					long closestLatRounded = Math.round(100.0 * closestLat);
					long closestLngRounded = Math.round(100.0 * closestLng);
					long prevClosestLatRounded = Math.round(prevLat * 100.0);
					long prevClosestLngRounded = Math.round(prevLng * 100.0);
					SpLogger.logDebug(this,
							new StringBuilder("user = ").append(userLatRounded).append(", ").append(userLngRounded)
							.append("... prevUser = ").append(prevUserLatRounded).append(", ").append(prevUserLngRounded)
							.append("... closest = ").append(closestLatRounded).append(", ").append(closestLngRounded)
							.append("... prevClosest = ").append(prevClosestLatRounded).append(", ")
							.append(prevClosestLngRounded).toString());
					// Only when the driver ID and both rounded positions match the previous values
					// is the ETA reused instead of requested again.
					if (prevId == closestId && prevClosestLatRounded == closestLatRounded
							&& prevClosestLngRounded == closestLngRounded && prevUserLatRounded == userLatRounded
							&& prevUserLngRounded == userLngRounded) {
						calcClosestEta = false;
					} else {
						calcClosestEta = true;
					}
				} catch (JSONException e) {
					SpLogger.logError(this, e);
					calcClosestEta = true;
				}
				// From here on both fields refer to the same JSONObject.
				previousClosestVehicles = closestVehicles;
				SpLogger.logDebug(this, "calcClosestEta = " + calcClosestEta + ", and closestEta = " + closestEta);
				// A route request is sent only when something moved and the closest driver's
				// PickupETA is -1. This branch does not call processDriverList; the result goes to
				// RouteEtaCallback.
				if (calcClosestEta && closestEta == -1) {
					// Saved before the request is sent, so the next poll compares against this
					// position even if the route request fails.
					lastUserLat = userLat;
					lastUserLng = userLng;
					SpLogger.logDebug(this,
							"getRouteDistAndTime(" + userLat + ", " + userLng + ", " + closestLat + ", " + closestLng + ")");
					if (listener != null) {
						listener.showLoading();
					}
					getAccount().getRouteDistAndTime(userLat, userLng, closestLat, closestLng,
							new RouteEtaCallback(this));
				} else {
					// Copies the previous ETA and distance into the first driver. Example: a
					// previous PickupETA of 240 and Distance of 1.2 are written in. With no
					// previous response, -1 is written for both.
					if (closestEta == -1) {
						SpLogger.logDebug(this, "Nope, just add teh previous closest eta and dist");
						closestVehicles.getJSONArray("drivers").getJSONObject(0).put("PickupETA", prevEta);
						closestVehicles.getJSONArray("drivers").getJSONObject(0).put("Distance", prevDistance);
					}
					// The return leaves the whole method, so while requesting or onboard the map
					// markers below are not drawn either.
					if (rideState.isRequestingOrOnboard()) {
						return;
					}
					processDriverList(closestVehicles, showDriverList);
				}
			} else {
				SpLogger.logDebug(this, "found no drivers:" + drivers.length());
				// Still passes showDriverList, so when the points match, an empty driver list can
				// be shown.
				processDriverList(response, showDriverList);
			}
			// Markers are built from every entry, including duplicate DriverIDs that
			// processDriverList drops. drawPath is called only when at least one exists.
			ArrayList markers = new ArrayList();
			for (int i = 0; i < drivers.length(); i++) {
				markers.add(new Driver(drivers.getJSONObject(i)));
			}
			if (markers.size() > 0) {
				SpLogger.logDebug(this,
						"VehicleMarker latlng:" + ((Driver) markers.get(0)).latitude + " "
						+ ((Driver) markers.get(0)).longitude);
				getAppState().drawPath(markers);
			}
		} catch (JSONException e) {
			// Fields such as RouteEstimate that were written before the failure keep their new
			// values.
			SpLogger.logError(this, "DebugU: JSONException getClosestV - " + e);
			SpLogger.logError(this, e);
			Toast.makeText(getContext(), "Please try again. Server is busy", Toast.LENGTH_LONG).show();
		}
	}

	private Driver findDriverById(int driverId) {
		SpLogger.logDebug(this, "driver Id:" + driverId);
		// Returns null when returnDrivers is unset, empty or has no match; otherwise the first
		// Driver with that ID in a linear scan.
		if((returnDrivers == null) || (returnDrivers.size() == 0)) {
			SpLogger.logError(this, "findDriver mReturnDrivers empty");
			return null;
		}

        Iterator it = returnDrivers.iterator();
        while(it.hasNext()) {
        	Driver d = (Driver) it.next();
        	SpLogger.logDebug(this, "driver Id:" + d.driverId);
   			if(d.driverId == driverId) {
   				return d;
   			}
        }
        
        return null;
	}

	/**
	 * Parses the assigned driver data and selects that driver.
	 */
	void handleJobAssigned(JSONObject data) throws JSONException {
		SpLogger.logDebug(this, "called:ZXCZZZZZ" + data.toString());
		JSONObject driverJson = data.getJSONObject("driver");
		// matchState takes "ID" while the Driver below takes "DriverID"; the two keys are read
		// separately.
		RideData.matchState.driverId = driverJson.getInt("ID");
		// The parsed profile is stored in matchState and also supplies the display name and name
		// of the new Driver.
		DriverProfile info = DriverParser.parseDriver(driverJson);
		RideData.matchState.driverProfile = info;
		SpLogger.logDebug(this, "DRIVER FIRST NAME" + RideData.matchState.driverProfile.firstName + "|" + info.firstName);
		Driver driver = new Driver();
		driver.driverId = driverJson.getInt("DriverID");
		driver.displayName = info.firstName;
		driver.name = info.name;
		// Each getString key is required. A missing one throws to the caller after matchState has
		// already been updated.
		driver.photoUrl = driverJson.getString("DriverPic");
		driver.photo = null;
		driver.vehiclePicUrl = driverJson.getString("VehiclePic");
		driver.vehiclePic = null;
		driver.carMake = driverJson.getString("CarMake");
		driver.carModel = driverJson.getString("CarModel");
		driver.carColor = driverJson.getString("CarColor");
		// optInt and optBoolean give 0 or false for absent keys, so these fields are optional.
		driver.carYear = driverJson.optInt("CarYear");
		driver.phoneNumber = driverJson.getString("PhoneNo");
		driver.ridesTotal = driverJson.optInt("RidesTotal");
		driver.startTimestamp = driverJson.optInt("StartTimestamp");
		driver.acceptanceRate = driverJson.optInt("AcceptanceRate");
		driver.awesomePercent = driverJson.optInt("AwesomePercent");
		driver.favorite = driverJson.optBoolean("IsFavorite");
		driver.licensePlate = driverJson.getString("CarLicensePlate");
		// Keeps the pickup ETA from the listed driver with the same DriverID, if returnDrivers has
		// one.
		Driver knownDriver = getRide(driver.driverId);
		if (knownDriver != null) {
			driver.pickupEta = knownDriver.pickupEta;
		}
		driver.rawJson = driverJson;
		// A reply without the key leaves the group SMS row off.
		driver.groupSmsEnabled = data.optBoolean("groupSmsEnabled");
		// Both blocks may run. Then the vehicle Fare overwrites the payment minimum, and vehicle
		// Eta, in seconds, is integer-divided by 60: 330 gives 5.
		if (!data.isNull("payment")) {
			driver.price = data.getJSONObject("payment").optInt("min");
			SpLogger.logDebug(this, "Set up new cost of trip:" + driver.price);
		}
		if (!data.isNull("vehicle")) {
			JSONObject vehicle = data.getJSONObject("vehicle");
			driver.price = vehicle.optInt("Fare");
			driver.pickupEta = vehicle.optInt("Eta") / 60;
			SpLogger.logDebug(this, "the vehicle data is :" + vehicle.toString());
		}
		// removeRide selects this driver if none is selected yet; otherwise it stores it as
		// RideData.tripInfo.
		removeRide(driver);
	}

	void parseCancelFee(JSONObject data) {
		try {
			// getJSONObject throws when "cancel" is missing or not an object. That is only logged,
			// and CancelDialogState keeps its old values.
			JSONObject cancel = data.getJSONObject("cancel");
			if (cancel != null) {
				// Absent keys give 0 or an empty string instead of throwing.
				CancelDialogState.cancelStatus = cancel.optInt("feeTimestamp");
				CancelDialogState.cancelReason = cancel.optString("messageFee", "");
				CancelDialogState.cancelMessage = cancel.optString("message", "");
				SpLogger.logDebug(this, "cancel fee" + cancel.toString());
			}
		} catch (JSONException e) {
			SpLogger.logDebug(this, "JSONException cancel " + e);
			SpLogger.logError(this, e);
		}
	}

	void sendRideBroadcast() {
		// Sent through LocalBroadcastManager with no extras, so only receivers registered with it
		// in this process get the action.
		Intent intent = new Intent();
		intent.setAction(AppConstants.updateAcceptedDriverAction);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}

	void parsePaymentRange(JSONObject data) throws JSONException {
		// Defaults are written first, so a missing "payment" key, which throws, leaves 0 and 200
		// rather than the previous values. If "max" alone is missing, count already holds min and
		// maxCount stays 200.
		Thresholds.count = 0;
		Thresholds.maxCount = 200;
		JSONObject payment = data.getJSONObject("payment");
		SpLogger.logDebug(this, "JSONObject payment " + payment.toString());
		if (payment != null) {
			Thresholds.count = payment.getInt("min");
			Thresholds.maxCount = payment.getInt("max");
		}
	}

	void updateTripData(JSONObject data) {
		SpLogger.logDebug(this, "data:" + data);
		// A new object is built each time, so callers still holding the old one from
		// getRidePayment don't see the update.
		tripData = new RideStatusInfo(data);
	}

	static void parseRatingOptions(JSONObject data) throws JSONException {
		int i = 0;
		// A missing "rating" key throws before any RideSurvey field is written. After that, each
		// getString key below is required, and a missing one stops the parse midway.
		JSONObject rating = data.getJSONObject("rating");
		if (rating != null) {
			RideSurvey.rideQuestion = rating.getString("ratingTitle");
			RideSurvey.confidentialNote = rating.getString("ratingSubtitle");
			RideSurvey.badOption = rating.getString("lowRatingText");
			RideSurvey.awesomeOption = rating.getString("highRatingText");
			RideSurvey.goodOption = rating.getString("skipRatingText");
			RideSurvey.blockDriverTitle = rating.getString("blockTitle");
			RideSurvey.blockDriverMessage = rating.getString("blockText");
			JSONObject lowOptions = rating.getJSONObject("lowOptions");
			RideSurvey.badRatingKey = lowOptions.getInt("optionsGroupId");
			RideSurvey.apologyTitle = lowOptions.getString("ratingTitle");
			RideSurvey.unpleasantQuestion = lowOptions.getString("ratingSubtitle");
			JSONObject highOptions = rating.getJSONObject("highOptions");
			RideSurvey.goodRatingKey = highOptions.getInt("optionsGroupId");
			RideSurvey.greatOption = highOptions.getString("ratingTitle");
			RideSurvey.bestPartQuestion = highOptions.getString("ratingSubtitle");
			JSONObject neutralOptions = rating.getJSONObject("neutralOptions");
			RideSurvey.neutralRatingKey = neutralOptions.getInt("optionsGroupId");
			RideSurvey.goodFeedback = neutralOptions.getString("ratingTitle");
			RideSurvey.betterQuestion = neutralOptions.getString("ratingSubtitle");
			JSONArray neutralList = neutralOptions.getJSONArray("options");
			// Each option list is replaced only when the new one is non-empty; an empty list keeps
			// the options from the previous parse. The titles above are already written by then,
			// so a JSONException thrown midway leaves a mix of old and new settings.
			if (neutralList.length() > 0) {
				RideSurvey.betterOptions.clear();
				for (int j = 0; j < neutralList.length(); j++) {
					// Each option needs ID, Message and SubMessage. A bad entry throws after
					// clear(), leaving that list only partly filled.
					RatingOption option = new RatingOption(neutralList.getJSONObject(j).getInt("ID"),
							neutralList.getJSONObject(j).getString("Message"), neutralList.getJSONObject(j).getString("SubMessage"));
					RideSurvey.betterOptions.add(option);
				}
			}
			JSONArray lowList = lowOptions.getJSONArray("options");
			if (lowList.length() > 0) {
				RideSurvey.unpleasantOptions.clear();
				for (int j = 0; j < lowList.length(); j++) {
					RatingOption option = new RatingOption(lowList.getJSONObject(j).getInt("ID"),
							lowList.getJSONObject(j).getString("Message"), lowList.getJSONObject(j).getString("SubMessage"));
					RideSurvey.unpleasantOptions.add(option);
				}
			}
			JSONArray highList = highOptions.getJSONArray("options");
			if (highList.length() > 0) {
				RideSurvey.bestPartOptions.clear();
				// Uses the method-level i, which starts at 0, where the other two loops use their
				// own j.
				for (; i < highList.length(); i++) {
					RatingOption option = new RatingOption(highList.getJSONObject(i).getInt("ID"),
							highList.getJSONObject(i).getString("Message"), highList.getJSONObject(i).getString("SubMessage"));
					RideSurvey.bestPartOptions.add(option);
				}
			}
		}
	}

	final void updateNotification(JSONObject data) {
		SpLogger.logDebug(this, "data:" + data);
		SpLogger.logDebug(this, "current notification:" + notification);
		// && binds tighter than ||. A notification replaces the stored one when none is stored, or
		// when both name and body differ. If either matches, it counts as a repeat and is not
		// shown: same name with a new body is ignored. An absent key in data makes opt return
		// null, which counts as different.
		if (notification == null
				|| !notification.optString("name", "").equals(data.opt("name")) && !notification.optString("body", "").equals(data.opt("body"))) {
			SpLogger.logDebug(this, "assign current notification to:" + data);
			notification = data;
			if (listener != null) {
				SpLogger.logDebug(this, "call push HD notification");
				listener.showNotification(new AlertMessage(data));
			}
		}
	}
	
	
	/**
	 * This function is called everytime we poll and need to, updating the drivers and popping
	 * the return drivers screen back up
	 *
	 * @param response	the json data packed into the DriverObject
	 * @param popList 	bool whether or not we need to pop the returnDrivers again
	 */
     private void processDriverList(JSONObject response, boolean popList) {
        SpLogger.logDebug(this, "called w/ showDriverList = " + popList);
        try {
	    	 SpLogger.logDebug(this, "Initial DriverObject is:" + response.toString());
	         // Per the log text, status 1 is a blocked user, 2 is no drivers and 3 is out of area.
	         // Status 0 means success here.
	         int initialCall = response.getInt("status");
	         JSONArray drivers = response.getJSONArray("drivers");
	         
	         String closestCarText = "";
	         
	         int driverCount = drivers.length();
	         
	         ArrayList fadingImagesDrivers = new ArrayList(driverCount);
	         
	         if ((initialCall == 0) && (driverCount > 0)) {
		         if(showFirstList) {
		        	 showFirstList = false;
		         }
		         
	             // Default the min to the first one in the list
	             JSONObject minDriver = drivers.getJSONObject(0);
	             
	             // Cleared only on a successful non-empty response, so other statuses leave the
	             // previous IDs in place.
	             driverIds.clear();

	             ArrayList vehicleIds = new ArrayList();
	             SpLogger.logDebug(this, "#################### SERVER RETURNS " + drivers.length() + " drivers");
	             
	             for (int i = 0; i < drivers.length(); i++) {
	
	            	 boolean isDuplicate = false;
	            	 
	                 // Keep the driver with the lowest pickup ETA
	                 JSONObject driver = drivers.getJSONObject(i);
	                 SpLogger.logDebug(this, "show the JSONObject:" + driver);
	                 // Strictly greater, so on a tie the earlier driver stays the minimum.
	                 // Duplicates take part in this minimum too.
	                 if (minDriver.getInt("PickupETA") > driver.getInt("PickupETA")) {
	                     minDriver = driver;
	                 }
	                 
	                 int currentDriver = driver.getInt("DriverID");
	                 
	                 int j = 0;
	                 
	                 // Linear search over the IDs kept so far. The first occurrence of a DriverID
	                 // wins, and later copies are skipped for the list and driverIds.
	                 for(j = 0; j < vehicleIds.size(); j++) {
	                	 
	                	 if(((Integer) vehicleIds.get(j)).intValue() == currentDriver) {
	                		 isDuplicate = true;
	                		 SpLogger.logDebug(this, "duplicate of driverId " + currentDriver);
	                		 break;                		 
	                	 }
	                 }
	
	                 if (!isDuplicate) {
	                     vehicleIds.add(Integer.valueOf(currentDriver));
	                     
	                     Driver pickup = new Driver(driver);
	                     fadingImagesDrivers.add(pickup);
	                
	                     SpLogger.logDebug(this, driver.getString("Name") + " (" + currentDriver + ") is status " + driver.getInt("Status"));
	                     driver.getInt("Status");
	                  
	 	                 //capture driverIds referenced in initial listing
	                     driverIds.add(Integer.valueOf(currentDriver));
	                 }
	             }
	               
            
	             SpLogger.logDebug(this, "get closest vehicles ride state: " + rideState.bookingState.toString());
            	
	             int minInt = minDriver.getInt("PickupETA");
	             // A negative ETA, such as the -1 placeholder, sets no caption and doesn't call
	             // the listener.
	             if (minInt >= 0) {
	            	 // Whatever the min is, that's how many minutes we need until closest
	            	 int roundedMin = AppUtils.secondsToMinutes(minInt);
	                 closestCarText = "Closest Rydo is " + roundedMin + " min";
	                  
	                 // Plural only above 1: 3 gives "Closest Rydo is 3 mins away", while 1 or 0
	                 // keeps "min".
	                 if (roundedMin > 1) {
	                     closestCarText = closestCarText + "s";
	                 }
	                     
	                 closestCarText = closestCarText + " away";
			         
			         if(listener != null) {
			        	 listener.setPickupAddress(closestCarText);
			         }
	             }

	             // Store the list of closest drivers
	             RideData.rideRequest = drivers;
		         	
			     SpLogger.logDebug(this, "new closest drivers size: " + RideData.rideRequest.length());
			     
	         } else {
	        	 
	        	 // Reached with status 0 only when the array is empty. Any status other than 0 to
	        	 // 3 leaves the caption empty, and that empty text is still sent to the listener.
	        	 if(initialCall == 1) {
	        		SpLogger.logDebug(this, "our status is BLOCKED_USER_CODE"); 

		            closestCarText = getContext().getString(R.string.statusMessageNoAvailableCars);
		            
	        	 } else if(initialCall == 2 || initialCall == 0) {
	        		 SpLogger.logDebug(this, "our status is NO_DRIVERS_CODE");

			            closestCarText = getContext().getString(R.string.statusMessageNoAvailableCars);
	
	        	 } else if(initialCall == 3) {
		        	SpLogger.logDebug(this, "our status is OUT_OF_AREA_CODE");

	            	closestCarText = getContext().getString(R.string.statusMessageOutOfArea);
	        	 }
	        	 
	        	 SpLogger.logDebug(this, "return closestCarText: " + closestCarText);
	        	 
	        	 if(listener != null) {
	        		 listener.setPickupAddress(closestCarText);
	        	 }
	        	 
	             SpLogger.logDebug(this, "clear closest drivers to the RideObject");
	            	 
	         	 // clear the drivers from the RideObject as well
	         	 RideData.rideRequest = new JSONArray();
	         		 
	         	 getAppState().showLoading();
	         }
	
	         // On the failure path the list is empty, so showing it also empties returnDrivers
	         // through setRideHistory.
	         if (popList) {
	             SpLogger.logDebug(this, "SHOW DRIVER LIST! popSelectDrivers w/ " + fadingImagesDrivers.size());
	             
	             setRideHistory(fadingImagesDrivers);
	         } 

        } catch (JSONException jEx) {
        	// Updates made before the exception stay, and driverIds may be half filled.
        	SpLogger.logError(this, "DebugU: jsonExcept- " + jEx);
            SpLogger.logError(this, jEx);
        }
    }


    @Override
	public final void resetRideState() {
		if (listener != null) { 
			listener.onRideCancelled();
		}	
	}

	@Override
	public final Driver getRide(int id) {
		// Same lookup as findDriverById: the first Driver in returnDrivers with that ID, or null.
		SpLogger.logDebug(this, "called w/ " + id);
		if(returnDrivers != null) {
			 Iterator it = returnDrivers.iterator();
	         while(it.hasNext()) {
	        	Driver r = (Driver) it.next();
	        	if(r.driverId == id) {
	        		SpLogger.logDebug(this, "driver found:" + r);
	        		return r;
	        	}
	         }
		}
		return null;
	}
	
	@Override
	public final void setRideStatus(int driverId, int routeId) {

		SpLogger.logDebug(this, "getJobAssignedData driver Id:" + driverId + " routeId:" + routeId );

		// A negative driver or route ID skips the request and never calls JobAssignedCallback.
		// Zero is accepted.
		if((driverId >= 0) && (routeId >= 0)) {
			 getAccount().getJobAssignedData(driverId, routeId, new JobAssignedCallback(this));
		}

    }
	
	@Override
	public final void updateRideStatus(int driverId, int routeId, ResponseCallback callback) {
		 // Unlike setRideStatus, the IDs are passed on without a range check.
		 getAccount().getJobAssignedData(driverId, routeId, callback);
	}
	
	@Override
	public final void fetchRide(int driverId, ResponseCallback callback) {
		 getAccount().fetchDriver(driverId, callback);
	}
	
	@Override
	public final void setRide(int driverId, Driver driver) {
		SpLogger.logDebug(this, "driverId:" + driverId + " object:" + driver);

		if (listener != null) { 
			listener.setDriverAt(driverId, driver);
		}	
	}
	
	@Override
	public final void setRideNote(int pickup, String destination) {
		SpLogger.logDebug(this, "called w/ " + pickup);
		SpLogger.logDebug(this, "called with state: " + rideState.bookingState.toString());
		// Does nothing while a ride request is already in progress.
		if (!rideState.isRequestingRide()) {
	          SpLogger.logDebug(this, "we have " + RideData.rideRequest.length() + " closest vehicles");

	          // The driver count is checked before the cards, so with no drivers the user sees
	          // NO_CARS even without a card.
	          if (RideData.rideRequest.length() > 0) {
	        	  
	        	  // make sure the user has some payment info
	        	  if (AccountSession.getCards().size() == 0) {
	        		  if (listener != null) { 
	        			listener.showNotification(EventType.NO_CREDIT_CARDS);
	        		  }
	                  return;
	        	  }
	        	  
	        	 // Order: state text and state are set, the driver request is sent, the listener
	        	 // is told, the map is paused, then the chosen driver is looked up.
	        	 rideState.rideStatusText = "RIDE_REQUEST";
	            //no longer in select-requesting state
	        	 rideState.setBookingState(SCState.SCStateRequestingRide);

	            // Make request
	            getLocation().requestDriver(pickup, destination);

	            if (listener != null) { 
	            	listener.onRideStarted();
	            }

	            getAppState().onMapPause();
	            
				
	            // The int parameter named pickup is used as the driver ID here.
	            selectedDriverId = pickup;
	            // Null when the ID isn't in returnDrivers. Then no coordinates are saved and the
	            // generic loading text is shown.
	            selectedDriver = findDriverById(pickup);
	            
	            if (selectedDriver != null) {
		            SpLogger.logDebug(this, "the selected driver lat is:" + selectedDriver.latitude + " " + selectedDriver.longitude);

					// Mode 0 is Context.MODE_PRIVATE. Each key gets its own edit and synchronous
					// commit, and "RouteId" holds the route polyline string.
					preferences = getContext().getSharedPreferences("SeletedDriver", 0);
				    
					preferences.edit().putString("Lat", String.valueOf(selectedDriver.latitude)).commit();
				    preferences.edit().putString("Lng", String.valueOf(selectedDriver.longitude)).commit();
				   
					preferences.edit().putString("RouteId", RouteEstimate.routeSummary).commit();
	            }

				String loadingText = selectedDriver != null ? "Sending " + selectedDriver.firstName + " your request..." : "Sending your ride request...";
				if (listener != null) { 
					listener.showLoadingText(loadingText);
				}	

	         } else {
	        	 // No cars available
	        	SpLogger.logDebug(this, "displayRequestRideButton ride request no cars");
	 			
	        	if (listener != null) { 
	        		listener.showNotification(EventType.NO_CARS);
	        	}	
	         }
		}
		
	}
	
	@Override
	public final void requestRide(int driverId, String pickup, String dropoff, int userId, ResponseCallback callback) {
		 getAccount().requestRide(driverId, pickup, dropoff, userId, callback);
	}


	
	@Override
	public final void fetchAccount(ResponseCallback callback) {
        // Null entries are skipped and IDs are sent as strings. With no list or no IDs, no request
        // is made and the callback is never called.
        ArrayList drivers = new ArrayList();
		
        if(returnDrivers != null) {
			 
        	for(int i = 0; i < returnDrivers.size(); i++) {
        		if(returnDrivers.get(i) != null) {
            		drivers.add(Integer.toString(((Driver) returnDrivers.get(i)).driverId));
        		}
        	}
 
        	SpLogger.logDebug(this, "ids:" + drivers.toString());
        	
        	if(drivers.size() > 0) {
            	 getAccount().fetchDrivers(drivers, callback);
        	}
		}
	}

    @Override
	public final void registerMapListener(EventType eventType) {
		if(listener != null) {
			listener.showNotification(eventType);
		}
	}
    @Override
	public final void registerMapListener(AlertMessage message) {
		 // Also overwrites routeId with the message name.
		 messageQueue.add(message); 
		 routeId = message.name;
	}
	
    @Override
    public final void setRideListener(RideController controller) {
		this.listener = controller;

	}

	@Override
	public final void registerBookingListener(final SCState state) {
		SpLogger.logDebug(this, "current:" + rideState.bookingState);
		SpLogger.logDebug(this, "new:" + state);
		// Setting the same state again doesn't notify the listener.
		if(rideState.bookingState != state) {
			rideState.setBookingState(state);
			if(listener != null) {
			    listener.changeScState(state);
			}
		}
	}
	
	@Override
	public final void onRideStateChange(RideStatus status) {
		SpLogger.logDebug(this, "on Ride State Change:" + status.toString());

		// Statuses not listed here cause no listener call.
		switch(status) {
			case DRIVER_CANCELLED:
				if (listener != null) { 
					listener.showHistory();
				}
				break;
			case NO_RIDE:
				if (listener != null) { 
					listener.showRating();
				}
				break;
			case RIDE_REQUEST:
				
				if (listener != null) { 
					listener.showPayment();
				}
			    break;
			case RIDE_REQUEST_TIMEOUT:
				if (listener != null) { 
					listener.showCardForm();
				}
				break;
			case ON_RIDE_WAITING:
				if (listener != null) { 
					listener.refreshRide();
				}
				break;
			case ON_RIDE_ONBOARD:
				if (listener != null) { 
					listener.refreshDrivers();;
				}
				break;
			case CLOSED_RIDE_PAYMENT:
				if (listener != null) { 
					listener.startPolling();
				}
				break;
			case CLOSED_RIDE_RATING:
				if (listener != null) { 
					listener.stopPolling();
				}
				break;
		}

		switch(status) {
		case NO_RIDE:
	        // Runs after the listener call above, and clears the shared ride data and draft only
	        // for NO_RIDE.
	        RideData.clearRideData();
	        RideDraft.resetDraft();
			break;
		
		default:
	        break;
		}
	}

	@Override
	public final void setActiveRide(Driver driver) {
		if (listener != null) { 
			listener.setDriver(driver);
		}	
	}

	@Override
	public final void setDropoff(AddressInfo location) {
		
		// The log reads the location's fields, so a null location throws here before anything is
		// stored.
		SpLogger.logDebug(this, "setDropoff " + location.description + "|" + location.address + "|" + location.name);
		// Stored even when no listener is set.
		RideData.dropoffLocation = location;
		
		if (listener != null) { 
			listener.setAddressInfo(location);
		}	
		else {
			SpLogger.logDebug(this, " listener is null : setDropoff " + location.description + "|" + location.address + "|" + location.name);
			
		}
	}

	@Override
	public final void setPickup(AddressInfo place) {
		SpLogger.logDebug(this, "called w/ " + place.latitude + ", " + place.longitude + " and " + place.description + " | " + place.address + " | " + place.name);
		SpLogger.logDebug(this, "current state: " + rideState.bookingState.toString());
		// Rejected only when both name and description are empty; either one is enough.
		if (StringUtils.isEmpty(place.name) && StringUtils.isEmpty(place.description)) {
			SpLogger.logDebug(this, "Shit, something was empty. can't set.");
		} else if (rideState.bookingState != SCState.SCStateStart
				&& rideState.bookingState != SCState.SCStateEditRequestPickUp
				&& rideState.bookingState != SCState.SCStateEditRequestDropOff
				&& rideState.bookingState != SCState.SCStateRequestingDrivers
				&& rideState.bookingState != SCState.SCStateFinishSetupCurrentPickUp) {
			SpLogger.logDebug(this, "Shit, we are in the wrong state. can't set.");
		} else {
			// From a start or set-up state, choosing a pickup finishes the set-up step.
			if (rideState.isStartOrSetup()) {
				rideState.setBookingState(SCState.SCStateFinishSetupCurrentPickUp);
			}
			// This log reads the current pickupLocation, so it must be non-null at this point.
			SpLogger.logDebug(this,
					"RideObject.pickup has lat lng " + RideData.pickupLocation.latitude + ", "
					+ RideData.pickupLocation.longitude + " and name " + RideData.pickupLocation.name);
			RideData.pickupLocation = place;
			SpLogger.logDebug(this, "place to set has has lat lng " + place.latitude + ", " + place.longitude);
			SpLogger.logDebug(this,
					"now, RideObject.pickup has lat lng " + RideData.pickupLocation.latitude + ", "
					+ RideData.pickupLocation.longitude + " and name " + RideData.pickupLocation.name);
			if (listener != null) {
				listener.setPickupName(place.name);
			}
			SpLogger.logDebug(this,
					"finally, RideObject.pickup has lat lng " + RideData.pickupLocation.latitude + ", "
					+ RideData.pickupLocation.longitude + " and name " + RideData.pickupLocation.name);
		}
	}

	@Override
	public final void onRideRequestTimeout(JSONObject object) {
		SpLogger.logDebug(this, "called w/ " + object.toString());
		// A missing title or message is only logged; onRideError is called either way.
		try {
			String title = object.getString("title");
			String message = object.getString("message");
			SpLogger.logDebug(this, "onRideRequestTimeout " + title + ", " + message);
			updateRideNote(title, message);
		} catch (JSONException e) {
			e.printStackTrace();
			SpLogger.logError(this, e);
		}
		
		getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
	
	}
	
	@Override
	public final void requestClosestDrivers(
			Double pickupLat, 
			Double pickupLng, 
			Double dropoffLat, 
			Double dropoffLng, 
			boolean fromClosestDriversTimer) {

		
		SpLogger.logDebug(this, "called w/ " + pickupLat + ", " + pickupLng + " AND " + dropoffLat + ", " + dropoffLng);
		SpLogger.logDebug(this, "was this from timer: " + fromClosestDriversTimer);

            
		// Skipped entirely while requesting or onboard, so no callback runs in those states.
		if (!rideState.isRequestingOrOnboard()) {	

            if(rideState.bookingState == SCState.SCStateRequestingDrivers) {
                SpLogger.logDebug(this, "!!!!!!!!!!!!! we are in the requesting drivers state.");
                // While drivers are being requested, timer calls are dropped, so only direct calls
                // refresh the list there.
                if(fromClosestDriversTimer) {
                    SpLogger.logDebug(this, "!!!!!!!!!!!!! this call was from a timer. Don't even bother.");

                    return;
                }
            }
            
			// Make server call to get closest vehicles
	        getAccount().getClosestVehicles(pickupLat, pickupLng, dropoffLat, dropoffLng, new PickupDropoffDriversCallback(this, pickupLat, pickupLng, fromClosestDriversTimer));
		}
		
	}
	
	@Override
	public final void setRideId(String rideId) {

		if(listener != null) {
			listener.showLoadingText(rideId);
		}
		
	}
	
	@Override
	public final void fetchRideInfo(String address, ResponseCallback callback) {

		// Current location
        Location currentLocation = getAppState().getMyLocation();
        // Without a known location no search is made and the callback is never called. getAccuracy
        // is in meters.
        if (currentLocation != null) {
        	double lat = currentLocation.getLatitude();
        	double lng = currentLocation.getLongitude();
        	double acc = currentLocation.getAccuracy();

   			// Server request
        	 getAccount().searchPlaces(address, lat, lng, acc, callback);

        } else {

        	SpLogger.logDebug(this, "No current Location can be found, skip searching");
        }
	}

	@Override
	public final void updateRideNote(String ride, String rideId) {
		if (listener != null) {
			listener.showTitledMessage(ride, rideId);
		}	
	}

	@Override
	public final void sendRideMessage(String rideId, String driverId, ResponseCallback callback) {
		 getAccount().sendMessage(rideId, driverId, callback);
		
	}

	@Override
	public final void setRideHistory(ArrayList drivers) {
		SpLogger.logDebug(this, "called");

		// Keeps the caller's list itself, so later changes to it show up in getRide and
		// fetchAccount.
		returnDrivers = drivers;

		if (listener != null) { 
			listener.setDrivers(drivers);
		}	
	}



	@Override
	public final void cancelRideRequest(ResponseCallback callback) {
		 getAccount().cancelRideRequest(callback);
		
	}

	@Override
	public final void unregisterMapListener(AlertMessage message) {
		deferredMessageQueue.add(message);
	}



	@Override
	public final void startRideTimer() {
	        // Only cancels and clears vehicleDataTimer; it schedules nothing.
	        if(vehicleDataTimer != null) {

	            SpLogger.logDebug(this, "end VehicleData");

	            vehicleDataTimer.cancel();
	            vehicleDataTimer = null;
	        }
	}

	@Override
	public final void stopRequestPolling() {

		SpLogger.logDebug(this, "called");
		

		 //if we should have all of the access data, then we are fully initialized and can poll
        if(! StartupChecklist.isAllReady()) {
            SpLogger.logDebug(this, "full init for closest? " + StartupChecklist.isAllReady());
        } else {
         // we can poll for closest vehicles now, so kick it off

             stopRideTimer();

             final int timerInterval = 5000;

             closestVehiclesTimer = new ClosestVehiclesTimerTask(this);

             SpLogger.logDebug(this, "timer interval:" + timerInterval);

             // A daemon Timer doesn't keep the process alive. The first run is immediate, then
             // every 5000 ms at a fixed rate, so runs delayed by a busy thread fire back to back
             // to catch up.
             Timer timer = new Timer("closestVehicles", true);
             closestVehiclesTimerThread = timer;
             timer.scheduleAtFixedRate(closestVehiclesTimer, 0, timerInterval);
        }
	}

	
	@Override
	public final void startRidePolling() {

		SpLogger.logDebug(this, "called");
	
		// Resumes the map and refreshes the location; no timer is started here.
		getAppState().onMapResume();
	
		getAppState().refreshMyLocation();
	}


	@Override
	public final void removeRide(Driver driver) {
		SpLogger.logDebug(this, "select Driver:" + selectedDriver +  " id:" + selectedDriverId);
		SpLogger.logDebug(this, "set Driver is favorite:" + driver.favorite);

		// Only the first driver offered while none is selected becomes the selection and notifies
		// the listener. Later ones go to RideData.tripInfo without changing the selection.
		if (selectedDriver == null) {
			SpLogger.logDebug(this, "set Select Driver");
			selectedDriver = driver;
			selectedDriverId = selectedDriver.driverId;
			if (listener != null) { 
				listener.onDriverSelected();
			}	
		} 
		else {
			RideData.tripInfo = driver;
		}
	}


	
	@Override
	public final void showRideDetails() {
		paused = true;
	}
	
	@Override
	public final BookingStateMachine getRideSettings() {
		return rideState;
	}
	
	@Override
	public final void clearDrivers() {
		SpLogger.logDebug(this, "called");
		// The listener is passed even when it is null.
		rideState.revertState(listener);
	}


	@Override
	public final void onRideStarted() {
		SpLogger.logDebug(this, "called");
		
		// Replaces tripInfo with a new Driver, so getCurrentRide then depends on that object's
		// default driverId.
		selectedDriver = null;
		RideData.tripInfo = new Driver();

		if (listener != null) { 
			listener.showSetupSheetWith(EventType.CANCEL_DRIVER, DynamicData.locationJson);
		}	
	}


	@Override
	public final void onRideEnded() {
		if (listener != null) { 
			listener.clearDrivers();
		}	
		
	}


	@Override
	public final void notifyRideChanged() {
	    SpLogger.logDebug(this, "called");

		getAppState().refreshMap();
	}

	@Override
	public final void cancelDriverRequest() {
		SpLogger.logDebug(this, "called");
		getLocation().cancelRequest();
	}

	@Override
	public final void notifyRideClosed() {
		if (listener != null) {
			listener.onRideEnded();
		}
	}

	@Override
	public final AddressInfo getDriverLocation() {
		SpLogger.logDebug(this, "called");
		return RideData.pickupLocation;
	}

	@Override
	public final void parseVehicleData(JSONObject vehicleData) {
		
		 SpLogger.logDebug(this, "called:" + vehicleData.toString());

		 try {

			   JSONObject json = vehicleData.getJSONObject("vehicle");
	           
			   // matchState keeps "eta" exactly as read, while tripInfo gets it converted
			   // through secondsToMinutes. The listener is notified before tripInfo and the
			   // addresses change.
			   RideData.matchState.latitude = json.getDouble("lat");
			   RideData.matchState.longitude = json.getDouble("lng");
			   RideData.matchState.eta = json.getDouble("eta");
			   
			   if (listener != null) { 
				   listener.onVehicleUpdated();
			   }
	           
            // parse ride data
			if (RideData.tripInfo != null) {
			    RideData.tripInfo.latitude = json.getDouble("lat");
			    RideData.tripInfo.longitude = json.getDouble("lng");
			    // getInt truncates a fractional eta before conversion, while matchState keeps the
			    // double.
			    RideData.tripInfo.pickupEta = AppUtils.secondsToMinutes(json.getInt("eta"));
	
	             // Parse pickup/dropoff data
				SpLogger.logDebug(this, "parse my pickup and dropoff lat/lngs and addresses");

			    String pAddress = vehicleData.getString("pAddr");
			    // The address string is used as both name and address for each endpoint.
			    RideData.pickupLocation.name = pAddress;
				RideData.pickupLocation.address = pAddress;
				RideData.pickupLocation.latitude = vehicleData.getDouble("pLat");
				RideData.pickupLocation.longitude = vehicleData.getDouble("pLng");
				
				String dAddress = vehicleData.getString("dAddr");
				RideData.dropoffLocation.name = dAddress;
				RideData.dropoffLocation.address = dAddress;
				RideData.dropoffLocation.latitude = vehicleData.getDouble("dLat");
				RideData.dropoffLocation.longitude = vehicleData.getDouble("dLng");
			}
	        } catch (JSONException e) {
	            // Fields set before the failure keep their new values, and the listener may
	            // already have been notified.
	            SpLogger.logError(this, "DebugU: JSONException parse json vehicleData " + e);
	            SpLogger.logError(this, e);
	        }
	}
	
	@Override
	public final void cancelRide(String routeId) {
		// Only records the ID; no request is sent.
		this.routeId = routeId;
	}
	
	@Override
	public final void cancelRideWithReason(String message, ResponseCallback callback) {
		 getAccount().cancelRide(message, callback);
		
	}
	
	@Override
	public final void addRide(Driver driver) {
		SpLogger.logDebug(this, "called:" + driver);
		
		// A null driver is ignored. Otherwise it replaces any current selection without notifying
		// the listener or changing selectedDriverId.
		if (driver != null) {
			selectedDriver = driver;
		}	
	}


	@Override
	public final void handleRideUpdate(JSONObject status) {
		
		// Only logs the status.
		SpLogger.logDebug(this, "called w/ " + status.toString());

	}
	
	@Override
	public final void stopRideTimer() {
		SpLogger.logDebug(this, "called");
        if (closestVehiclesTimer != null) {
            SpLogger.logDebug(this, "timer is not null, let's cancel");
            // TimerTask.cancel stops this task, and Timer.cancel discards the scheduled work and
            // lets its thread end. Calling this twice does nothing the second time.
            closestVehiclesTimer.cancel();
            closestVehiclesTimer = null;
            if (closestVehiclesTimerThread != null) {
                closestVehiclesTimerThread.cancel();
                closestVehiclesTimerThread = null;
            }
        } else {
            SpLogger.logDebug(this, "moot point, timer is null");
        }	
	}

	@Override
	public final void handleRideStatus(JSONObject status) {
		SpLogger.logDebug(this, "called:" + status.toString());
		// Refreshes the map before the listener gets the status.
		notifyRideChanged();
		
		if (listener != null) { 
			listener.loadRide(status);
		}	
		
	}


	@Override
	public final Driver getCurrentRide() {
		
		Driver driver = null;
		
		// Prefers tripInfo whenever its driverId is 0 or more. Example: driverId 42 returns
		// tripInfo; -1 returns selectedDriver, which may be null.
		if (RideData.tripInfo.driverId >= 0) {
			SpLogger.logDebug(this, "RideObject driver:" + RideData.tripInfo);
			driver = RideData.tripInfo;
		
		} else {
			SpLogger.logDebug(this, "select driver:" + selectedDriver);
			driver = selectedDriver;
		}	
		return driver;
	}


	@Override
	public final void endRide() {
		SpLogger.logDebug(this, "called:");
		
		selectedDriver = null;
		// Clearing notification lets the same notification be shown again later.
		notification = null;
	}


	@Override
	public final boolean isRideActive() {
		SpLogger.logDebug(this, "called");
		if (RideData.tripInfo != null) {
			SpLogger.logDebug(this, "called:" + RideData.tripInfo.driverId);
			SpLogger.logDebug(this, "called:" + RideData.tripInfo.toString());
		}	
		// RideData.selectedDriver is an int ID kept separately from this presenter's
		// selectedDriver.
		if ((RideData.tripInfo == null) || (RideData.selectedDriver < 0)) {
			SpLogger.logDebug(this, "nope, no driverId");

			return false;
		}
		SpLogger.logDebug(this, "we have a driverId: selected Driver" +  selectedDriver);
		SpLogger.logDebug(this, "mDriverId = " +  RideData.selectedDriver);

    	// True only when a local selection exists and its ID differs from RideData.selectedDriver.
    	// Example: 7 and 9 gives true, 7 and 7 gives false, no local selection gives false.
    	if ((selectedDriver != null) && (RideData.selectedDriver != selectedDriver.driverId)) {
    		return true;
    	}

        return false;
    }
	
    @Override
    public final Driver getPendingRide() {
        return selectedDriver;
    }

	@Override
	public final void showRideRating() {
		if (listener != null) { 
			listener.showRating();
		}	
	}

	@Override
	public final ArrayList getRideList() {
		// Returns the static queue itself, so callers see and can change the shared list.
		return messageQueue;
	}
	
	@Override
	public final ArrayList getRideHistory() {
		return returnDrivers;
	}
	
	@Override
	public final RideStatusInfo getRidePayment() {
		return tripData;
	}

	@Override
	public final String getRideStatusText() {
		return routeId;
	}
	
	@Override
	public final ArrayList getRideNotes() {
		return deferredMessageQueue;
	}
	
	@Override
	public final void startTrip() {
		SpLogger.logDebug(this, "called");
		if (listener != null) { 
			listener.onTripStarted();
		}	
	}
	
	@Override
	public final void finishTrip() {
		SpLogger.logDebug(this, "called");
		if (listener != null) { 
			listener.onTripFinished();
		}	
	}

	@Override
	public final void clearPendingMatch() {
		SpLogger.logDebug(this, "called");
		selectedDriver = null;
	}

	@Override
	public final void refreshPickupFromMap() {
		// The pickup refresh also clears the dragged flag; the dropoff refresh leaves that flag
		// alone.
		rideState.pickupDragged = false;
		getAppState().schedulePickupGeocode(true);
	}

	@Override
	public final void refreshDropoffFromMap() {
		getAppState().schedulePickupGeocode(false);
	}

	/**
	 * One RideRequest per presenter; getRideRequest returns the same instance each time. It is
	 * separate from the RideData.rideRequest driver array.
	 */
	private final RideRequest rideRequest = new RideRequest();

	@Override
	public final RideRequest getRideRequest() {
		return rideRequest;
	}

	/**
	 * A dropoff chosen at the start finishes the set-up; the map's pan to it is the code's, not a drag.
	 */
	@Override
	public final void onDropoffSelected() {
		SpLogger.logDebug(this, "called");
		rideState.pickupDragged = false;
		if (rideState.isStartOrSetup()) {
			rideState.setBookingState(SCState.SCStateFinishSetupCurrentPickUp);
		}
	}
}
