/*
 * Copies a parsed account response into the static AccountSession and PaymentState fields and
 * rebuilds the card, driver and favourite-ID collections from its arrays. It opens the
 * updated-terms screen when terms are not accepted, then notifies the home controller. Only
 * FirstTimeRider and favoriteDrivers are optional; every other read uses a throwing getter.
 */
package com.galtaLin.init;

import android.content.Intent;

import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.data.PaymentState;
import com.galtaLin.manager.ManagerHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.f.util.SpLogger;

/**
 * Utility class for loading data to AccountSession
 */
public class AccountLoader {

    /**
     * Rebuilds AccountSession and PaymentState from the account response. A read that throws JSONException
     * outside the two try blocks aborts the load part-way, and fields assigned before it keep
     * their new values.
     */
    public static void loadAccount(JSONObject json, String paymentFourDigits, String paymentName) throws JSONException {
        JSONObject account = json.getJSONObject("account");
        int userId = account.getInt("UserID");
        JSONArray cards = json.getJSONArray("creditCard");
        int cardsLen = cards.length();

        AccountSession.userName = account.getString("Name");
        PaymentState.lastFourDigits = paymentFourDigits;
        PaymentState.cardholderName = paymentName;
        AccountSession.userEmail = account.getString("EmailAddr");
        AccountSession.defaultCardIndex = account.getInt("AccountBalance");
        // Math.round rounds half up, so a Rating of 4.5 gives 5 and 4.49 gives 4.
        AccountSession.maxCards = (int) Math.round(account.getDouble("Rating"));
        // Read before the clears below, so a missing key still aborts while the collections hold
        // the previous load.
        int acceptedTerms = account.getInt("TermsAccepted");
        // A missing or non-boolean FirstTimeRider leaves rideActive at its previous value.
        try {
            AccountSession.rideActive = account.getBoolean("FirstTimeRider");
        } catch (JSONException e) {
        }

        // Emptied before refilling so a repeated load replaces rather than appends.
        AccountSession.cards.clear();
        AccountSession.drivers.clear();
        AccountSession.recentIds.clear();
        AccountSession.driverIndexMap.clear();

        for (int i = 0; i < cardsLen; i++) {
            SpLogger.logDebug(AccountLoader.class, "add new credit card:" + cards.getJSONObject(i));
            AccountSession.addCardFromJson(cards.getJSONObject(i), true);
        }

        // If this key is absent, getJSONArray throws after the cards were already reloaded.
        JSONArray blockedDrivers = json.getJSONArray("blockedDrivers");
        for (int i = 0; i < blockedDrivers.length(); i++) {
            Driver driver = new Driver();
            driver.driverId = blockedDrivers.getJSONObject(i).getInt("DriverID");
            driver.name = blockedDrivers.getJSONObject(i).getString("Name");
            driver.photoUrl = blockedDrivers.getJSONObject(i).getString("DriverPic");
            driver.rating = blockedDrivers.getJSONObject(i).getDouble("Rating");
            AccountSession.addDriverIfAbsent(driver);
        }

        // A JSONException here is only logged, and IDs added before it stay in recentIds.
        try {
            JSONArray favoriteDrivers = json.getJSONArray("favoriteDrivers");
            for (int i = 0; i < favoriteDrivers.length(); i++) {
                // numbers are taken as they are, anything else is read as a double and truncated
                Object favorite = favoriteDrivers.get(i);
                // For example 42 stays 42, while the string "42.9" goes through getDouble and
                // becomes 42.
                AccountSession.recentIds.add(Integer.valueOf(favorite instanceof Number
                        ? ((Number) favorite).intValue() : (int) favoriteDrivers.getDouble(i)));
            }
        } catch (JSONException e) {
            SpLogger.logDebug(AccountLoader.class, "json exception no favoriteDrivers");
        }

        PaymentState.cardToken = account.getString("FacebookID");
        PaymentState.cardType = account.getString("FacebookToken");
        PaymentState.selectedCardIndex = userId;
        PaymentState.selectedCardIndex = userId;
        PaymentState.setLoading(true);

        AccountSession.loaded = false;
        // Only a TermsAccepted value of 0 opens the terms screen; the home controller below is
        // notified either way.
        if (acceptedTerms == 0) {
            String withPkg = ManagerHolder.getInstance().getContext().getPackageName();
            Intent intent = new Intent();
            intent.setClassName(withPkg, "com.galtaLin.UpdatedTermsActivity");
            // NEW_TASK is required because the start goes through the context ManagerHolder holds,
            // which need not be an Activity.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ManagerHolder.getInstance().getContext().startActivity(intent);
        }
        ManagerHolder.getInstance().getHomeController().onAccountLoaded();
    }
}
