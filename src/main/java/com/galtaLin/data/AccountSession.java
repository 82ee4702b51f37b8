/*
 * Keeps the signed-in user's profile, saved payment cards and known drivers in static fields
 * shared across the app. Card JSON is turned into CardInfo objects and pushed onto cards, and the
 * chosen default card's token goes to AccountPaymentActivity. Drivers are looked up by id through
 * driversById and copied into activeDrivers or recentIds. clearSession wipes the user and card
 * data and resets PaymentState.
 */
package com.galtaLin.data;

import com.f.util.SpLogger;
import com.galtaLin.AccountPaymentActivity;
import com.galtaLin.model.CardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * This holds all the information we need for account session
 *
 * 
 */
public class AccountSession
{
	// user
	public static String userName = "";
	public static String userPhone = "";
	public static String userEmail = "";

	public static int defaultCardIndex = 0;
	public static int maxCards = 5;
	public static ArrayList cards = new ArrayList();
	public static ArrayList drivers = new ArrayList();
	public static ArrayList recentIds = new ArrayList();
	public static ArrayList activeDrivers = new ArrayList();
	public static HashMap driverIndexMap = new HashMap();
	public static HashMap driversById = new HashMap();
	public static boolean loaded = true;
	public static boolean rideActive = false;
	public static int pendingRequests = 0;

	// clear session
	public static void clearSession()
	{
		// Only the profile strings, defaultCardIndex, cards, drivers and PaymentState are reset;
		// activeDrivers, recentIds, both maps and the flags keep their contents.
		userName = "";
		userPhone = "";
		userEmail = "";
		defaultCardIndex = 0;
		cards.clear();
		drivers.clear();
		PaymentState.reset();
	}

	/**
	 * Unknown ids are ignored. There is no duplicate check, so activating the same id twice lists
	 * that driver twice.
	 */
	public static void activateDriver(int driverId)
	{
		Driver driver = (Driver)driversById.get(driverId);
		if(driver != null)
		{
			activeDrivers.add(driver);
		}
	}

	public static void addDriverIfAbsent(Driver drv)
	{
		if(!drivers.contains(drv)) { drivers.add(drv); }
	}
	public static void addCardIfAbsent(CardInfo crd)
	{
		if(!cards.contains(crd)) { cards.add(crd); }
		SpLogger.logDebug(AccountSession.class, "DebugU: addCardResponse end");

	}

	/**
	 * cardType, last4, token, cardholderName, expirationMonth, expirationYear and zipcode are
	 * required, and getString or getInt throws JSONException when one is absent. googleWallet
	 * falls back to an empty string.
	 */
	public static void addCardFromJson(JSONObject rs, boolean deepLookup) throws JSONException {

		String cardType = rs.getString("cardType");
		String last4 = rs.getString("last4");
		String token = rs.getString("token");

		// disabled is read only when deepLookup is true; otherwise the card counts as enabled.
		boolean disabled = (deepLookup? rs.getBoolean("disabled") : false);
		String nameOnCard = rs.getString("cardholderName");
		String expirationMonth = rs.getString("expirationMonth");
		String expirationYear = rs.getString("expirationYear");
		String googleWallet = rs.optString("googleWallet", "");
		int zipcode = rs.getInt("zipcode");

		boolean isDefault = true;

		// A missing or non-boolean default field makes the card count as default.
		try {
			isDefault = rs.getBoolean("default");
		} catch (JSONException e) {
			SpLogger.logError(AccountSession.class, e);
			isDefault = true;
		}
		String status = "";
		// A default, enabled card gets SELECTED, and a disabled card gets (Disabled) even if it is
		// default; any other card gets an empty status. For example, default=true with
		// disabled=true gives (Disabled).
		if (isDefault && !disabled){
			status= "SELECTED";
		}else  if (disabled){
			status="(Disabled)";
		}else{
			status="";
		}

		String zipCodeString = Integer.toString(zipcode);
		CardInfo tmpInfo = new CardInfo(cardType, last4, token, status, disabled, nameOnCard, expirationMonth, expirationYear, zipCodeString, googleWallet);

		SpLogger.logDebug(AccountSession.class, "called");

        // The new card always goes to index 0, before the addCardIfAbsent step below is
        // considered.
        AccountSession.cards.add(0, tmpInfo);
		if(tmpInfo.status.equals("SELECTED")){
			AccountPaymentActivity.makeDefaultCard(tmpInfo.token);
		}

		SpLogger.logDebug(AccountSession.class, "DebugU: addCardResponse front");

		// Runs for a shallow lookup or a default card. A default card's token is sent to
		// makeDefaultCard again, while a non-default shallow card goes through addCardIfAbsent,
		// which adds it only when cards holds no equal entry.
		if (!deepLookup || isDefault) {
			SpLogger.logDebug(AccountSession.class, "not existing card or is default car");
			if (isDefault) {
				// make default card
				AccountPaymentActivity.makeDefaultCard(token);

			} else {
				// add a card
				AccountSession.addCardIfAbsent(tmpInfo);
			}
		}
	}

	public static void removeCard(String token)
	{
		Iterator it = cards.iterator();

		while(it.hasNext())
		{
			CardInfo c = (CardInfo)it.next();
			// Breaking right after remove stops the iterator from advancing over a list that has
			// just changed. Only the first card whose token matches is removed, or the first with
			// a null token when token is null.
			if(c.token == null ? token == null : c.token.equals(token)) { cards.remove(c); break; }
		}
	}
	/**
	 * Linear scan that returns the first active driver with this id, or null.
	 */
	public static Driver findActiveDriver(int searchValue)
	{
		Iterator it = activeDrivers.iterator();
		Driver result = null;

		while(it.hasNext())
		{
			Driver d = (Driver)it.next();
			if(d.driverId == searchValue) { result = d; break; }
		}

		return result;
	}



	/**
	 * Returns the shared list itself, so a caller's changes alter the session's cards.
	 */
	public static ArrayList getCards()
	{
		return cards;
	}

	public static void clearActiveDrivers()
	{
		activeDrivers.clear();
	}

	public static void removeActiveDriver(int driverId)
	{
		// The id is boxed to look up driversById; an unknown id yields null, and removing null
		// leaves the list unchanged unless null had been added.
		activeDrivers.remove(driversById.get(driverId));
	}
	public static void addRecentId(int driverId)
	{
		// Newest id first, and repeats are not filtered out.
		recentIds.add(0, driverId);
	}

}
