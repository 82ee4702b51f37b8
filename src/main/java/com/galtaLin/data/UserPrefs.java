/*
 * Saves the signed-in user and the current ride to SharedPreferences and loads them back into the
 * app's static state holders. loadUserPrefs reads the "GaltaLinPreferences" file that
 * saveUserPrefs2, savePrefs2, saveNotificationToken and markNotNewUser write. It fills
 * PaymentState, MapLocation, DispatchUrl, RideData and PublishState from that file, or marks the
 * startup checklist ready when no credentials are stored. savePrefs2 also writes a short summary
 * to "GaltaLinPrefPreviousRide", which loadPrevRidePrefs returns as JSON. Every method gets the
 * Android context through ManagerHolder, so that holder must have a context before any of them
 * runs.
 */
package com.galtaLin.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPrefs 
{
   private UserPrefs() {}
   
	/**
	 * Loads state in a fixed order: credentials, saved location and socket host first, then the
	 * social-login values, then the ride fields, which are applied only when a positive routeId
	 * was saved.
	 */
	public static void loadUserPrefs() 
	{

		SharedPreferences pref = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPreferences",Context.MODE_PRIVATE);

		SpLogger.logDebug(UserPrefs.class, "DebugU: getUserPrefs");

		if (pref != null) {
			int ureId = pref.getInt("userId", -1);
			String phone = pref.getString("phone", "");
			String password = pref.getString("password", "");
			// newUser defaults to true, so AccountSession.loaded stays true until markNotNewUser
			// has written false.
			AccountSession.loaded = pref.getBoolean("newUser", true);

			SpLogger.logDebug(UserPrefs.class, "DebugU: userPref phone + pass" + phone + "|" + "****");

			// Both values must be non-empty. If either is missing the user counts as signed out,
			// and the checklist's account and socket steps are marked ready directly.
			if (!phone.equals("") && !password.equals("")) 
			{
				PaymentState.selectedCardIndex = ureId;
				PaymentState.lastFourDigits = phone;
				PaymentState.cardholderName = password;

				ManagerHolder.getInstance().getAuth().onRideError(phone, password);
				// Location and host are loaded only for a stored user. When myLat or myLng was
				// never saved, the fixed coordinates are used instead.
				MapLocation.setDefaultLat(pref.getFloat("myLat", Float.parseFloat("37.771087")));
				MapLocation.setDefaultLng(pref.getFloat("myLng",  Float.parseFloat("-122.438390")));

				// A missing key falls back to AppConfig.nodeHost, so AppConfig must already be set
				// up for the environment. An empty stored value leaves DispatchUrl's current host
				// unchanged.
				String host = pref.getString("socketUrl", AppConfig.nodeHost);
				if (!host.equals(""))
				{
					DispatchUrl.setHost(host);
				}
			} else 
			{
				SpLogger.logDebug(UserPrefs.class, "DebugU: getUserPrefs with no data");
				StartupChecklist.setAccountReady();
				StartupChecklist.setSocketReady();
			}

			PaymentState.cardToken = pref.getString("facebookId", "");
			PaymentState.cardType = pref.getString("facebookToken", "");

			int routeId = pref.getInt("routeId", -1);
			int dropTicket = pref.getInt("ticketId", -1);
			// Coordinates are stored as the raw bits of a double (see savePrefs2), because
			// SharedPreferences has no double type. longBitsToDouble turns them back without
			// losing precision.
			double fromLat = Double.longBitsToDouble(pref.getLong("pLat", -360));
			double fromLng = Double.longBitsToDouble(pref.getLong("pLng", -360));
			String fromAddress = pref.getString("pAddr", "");
			String fromName = pref.getString("pName", "");
			double toLat = Double.longBitsToDouble(pref.getLong("dLat", -360));
			double toLng = Double.longBitsToDouble(pref.getLong("dLng", -360));
			String toAddress = pref.getString("dAddr", "");
			String toName = pref.getString("dName", "");
			String publishUrl = pref.getString("publishUrl", "");
			String driverName = pref.getString("driverName", "");

			// Using the current lastStatusText as the default keeps it unchanged when prevState
			// was never saved.
			ManagerHolder.getInstance().getRideManager().getRideSettings().lastStatusText = pref.getString("prevState",ManagerHolder.getInstance().getRideManager().getRideSettings().lastStatusText);

			// savePrefs2 stores RideData.selectedPickup under routeId. A zero or the -1 default
			// skips this block and leaves RideData as it was.
			if (routeId > 0) 
			{
				RideData.selectedPickup = routeId;
				RideData.selectedDropoff = dropTicket;
				RideData.pickupLocation.latitude = fromLat;
				RideData.pickupLocation.longitude = fromLng;
				RideData.pickupLocation.address = fromAddress;
				RideData.pickupLocation.name = fromName;
				RideData.dropoffLocation.latitude = toLat;
				RideData.dropoffLocation.longitude = toLng;
				RideData.dropoffLocation.address = toAddress;
				RideData.dropoffLocation.name = toName;
				PublishState.shareSecret = publishUrl;
				RideData.matchState.driver.name = driverName;
				// The driver photo is not saved, so it is cleared rather than kept from an earlier
				// ride.
				RideData.matchState.driver.photo = null;

				SharedPreferences driverPrefs = ManagerHolder.getInstance().getContext().getSharedPreferences("SeletedDriver",Context.MODE_PRIVATE);
				// The route summary comes from a separate "SeletedDriver" file and defaults to a
				// single space.
				RouteEstimate.routeSummary = driverPrefs.getString("RouteId", " ");
			}
			SpLogger.logDebug(UserPrefs.class, "DebugU: getUserPrefs- {" + PaymentState.lastFourDigits + "|"
					+ "****" + "] " + RideData.selectedDropoff + " }{ "
					+ RideData.pickupLocation.latitude + " | " + RideData.pickupLocation.name + " }{ "
					+ RideData.dropoffLocation.latitude + " | " + RideData.dropoffLocation.name + " }{ " + " | ");
		} else {
	
			SpLogger.logDebug(UserPrefs.class, "DebugU: getUserPrefs with no data");
			StartupChecklist.setAccountReady();
			StartupChecklist.setSocketReady();
		}

	}

	/**
	 * Writes the user id, phone and location. The password is written unless it is the
	 * NO_SAVE_PASSWORD marker, in which case any stored password stays. password must not be null,
	 * since equals is called on it. socketUrl is written only when DispatchUrl has a non-empty
	 * host and the location manager reports connected. Otherwise loadUserPrefs falls back to an
	 * older value or to AppConfig.nodeHost.
	 */
	public static void saveUserPrefs2(String password) 
	{
		SharedPreferences pref = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt("userId", PaymentState.selectedCardIndex);
		editor.putString("phone", PaymentState.lastFourDigits);
		
		if(!password.equals("NO_SAVE_PASSWORD"))
		{
		    editor.putString("password", password);
		}
		// putFloat narrows the doubles, so the loaded location keeps only float precision.
		editor.putFloat("myLat",  (float) MapLocation.getDefaultLat());
		editor.putFloat("myLng", (float) MapLocation.getDefaultLng());
		if (!DispatchUrl.isHost("") && ManagerHolder.getInstance().getLocation().isConnected()) 
		{
			editor.putString("socketUrl",DispatchUrl.getHost());
		}
		editor.commit();

		SpLogger.logDebug(UserPrefs.class, "DebugU: saveUserPrefs() " + PaymentState.selectedCardIndex + "|" + PaymentState.lastFourDigits + "|" + "****");
	}

	/**
	 * Reads the six previous-ride fields that savePrefs2 stores into a new JSONObject, with each
	 * missing one as an empty string. If pref is null, the object is returned empty.
	 */
	public static JSONObject loadPrevRidePrefs() throws JSONException 
	{
		SharedPreferences pref = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPrefPreviousRide", Context.MODE_PRIVATE);

		JSONObject json = new JSONObject();

		if (pref != null) 
		{
			String pName = pref.getString("pName", "");
			String dName = pref.getString("dName", "");
			String driverName = pref.getString("driverName", "");
			String driverFirstName = pref.getString("driverFirstName", "");
			String vehicleMake = pref.getString("vehicleMake", "");
			String vehicleModel = pref.getString("vehicleModel", "");

			SpLogger.logDebug(UserPrefs.class, "DebugU: getPrevPrefs- " + pName + dName + driverName + vehicleMake + vehicleModel);

			json.put("pName", pName);
			json.put("dName", dName);
			json.put("driverName", driverName);
			json.put("driverFirstName", driverFirstName);
			json.put("vehicleMake", vehicleMake);
			json.put("vehicleModel", vehicleModel);
		}
		return json;
	}

	public static void saveNotificationToken(String token) 
	{
		SharedPreferences pref = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("notificationToken", token);
		editor.commit();
	}

	/**
	 * Once this is written, every later loadUserPrefs sets AccountSession.loaded to false.
	 */
	public static void markNotNewUser() 
	{
		SharedPreferences pref = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("newUser", false);
		editor.commit();
	}

	public static String getNotificationToken() 
	{
		SharedPreferences pref = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPreferences",Context.MODE_PRIVATE);
		return pref.getString("notificationToken", "");
	}

	// Saves the current ride state and, unless the ride is closed for payment, a summary of the previous ride.
	public static void savePrefs2() 
	{
		// Writes the fields loadUserPrefs reads back. Each latitude and longitude goes through
		// doubleToLongBits, so the full double value is kept.
		SharedPreferences pref = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPreferences",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("routeId", RideData.selectedPickup);
		editor.putLong("pLat", Double.doubleToLongBits(RideData.pickupLocation.latitude));
		editor.putLong("pLng", Double.doubleToLongBits(RideData.pickupLocation.longitude));
		editor.putString("pAddr", RideData.pickupLocation.address);
		editor.putString("pName", RideData.pickupLocation.name);
		editor.putLong("dLat", Double.doubleToLongBits(RideData.dropoffLocation.latitude));
		editor.putLong("dLng", Double.doubleToLongBits(RideData.dropoffLocation.longitude));
		editor.putString("dAddr", RideData.dropoffLocation.address);
		editor.putString("dName", RideData.dropoffLocation.name);
		editor.putString("publishUrl", PublishState.shareSecret);
		editor.putString("driverName", RideData.matchState.driver.name);
		editor.putString("driverFirstName", RideData.matchState.driver.firstName);
		editor.putString("prevState", ManagerHolder.getInstance().getRideManager().getRideSettings().lastStatusText);
		editor.commit();

		SpLogger.logDebug(UserPrefs.class, "DebugU: ****savePrefs() **** ");

		// The constant comes first, so a null rideStatusText compares unequal instead of throwing,
		// and the summary is still written. While the status is CLOSED_RIDE_PAYMENT, the summary
		// from the last save is kept.
		if(!"CLOSED_RIDE_PAYMENT".equals(ManagerHolder.getInstance().getRideManager().getRideSettings().rideStatusText))
		{
			SharedPreferences prefPreviousRide = ManagerHolder.getInstance().getContext().getSharedPreferences("GaltaLinPrefPreviousRide",Context.MODE_PRIVATE);
			SharedPreferences.Editor editorPrev = prefPreviousRide.edit();
			editorPrev.putString("pName", RideData.pickupLocation.name);
			editorPrev.putString("dName", RideData.dropoffLocation.name);
			editorPrev.putString("driverName", RideData.matchState.driver.name);
			editorPrev.putString("driverFirstName", RideData.matchState.driver.firstName);
			editorPrev.putString("vehicleMake", RideData.matchState.driver.carMake);
			editorPrev.putString("vehicleModel", RideData.matchState.driver.carModel);

			SpLogger.logDebug(UserPrefs.class, "DebugU: ****savePrevPrefs() **** " + editorPrev.toString());
			editorPrev.commit();
		}
	}

}
