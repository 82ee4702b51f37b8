package com.galtaLin.init;

import android.content.Intent;

import com.galtaLin.data.AccountSession;
import com.galtaLin.data.Driver;
import com.galtaLin.data.PaymentState;
import com.galtaLin.manager.ManagerHolder;

import d.b.a_2;
import d.b.b_2;
import d.b.c_2;

/**
 * Utility class for loading data to AccountSession
 */
public class AccountLoader {

    /**
     * Rebuilds AccountSession and PaymentState from the account response. A read that throws b_2
     * outside the two try blocks aborts the load part-way, and fields assigned before it keep
     * their new values.
     */
    public static void loadAccount(c_2 json, String paymentFourDigits, String paymentName) throws b_2 {
        c_2 account = json.f("account");
        int userId = account.d("UserID");
        a_2 cards = json.e("creditCard");
        int cardsLen = cards.a.size();

        AccountSession.userName = account.h("Name");
        PaymentState.lastFourDigits = paymentFourDigits;
        PaymentState.cardholderName = paymentName;
        AccountSession.userEmail = account.h("EmailAddr");
        AccountSession.defaultCardIndex = account.d("AccountBalance");
        AccountSession.maxCards = (int) Math.round(account.c("Rating"));
        int acceptedTerms = account.d("TermsAccepted");
        // FirstTimeRider is optional. If it can't be read, rideActive keeps its previous value.
        try {
            AccountSession.rideActive = account.b("FirstTimeRider");
        } catch (b_2 e) {
        }

        // The four collections are cleared before refilling, so loading again does not stack
        // entries from an earlier load.
        AccountSession.cards.clear();
        AccountSession.drivers.clear();
        AccountSession.recentIds.clear();
        AccountSession.driverIndexMap.clear();

        for (int i = 0; i < cardsLen; i++) {
            com.f.a.b_2.b(AccountLoader.class, "add new credit card:" + cards.c(i));
            AccountSession.addCardFromJson(cards.c(i), true);
        }

        a_2 blockedDrivers = json.e("blockedDrivers");
        for (int i = 0; i < blockedDrivers.a.size(); i++) {
            Driver driver = new Driver();
            driver.driverId = blockedDrivers.c(i).d("DriverID");
            driver.name = blockedDrivers.c(i).h("Name");
            driver.photoUrl = blockedDrivers.c(i).h("DriverPic");
            driver.rating = blockedDrivers.c(i).c("Rating");
            AccountSession.addDriverIfAbsent(driver);
        }

        // favoriteDrivers is optional. A read failure stops the loop, and IDs added before it stay
        // in recentIds.
        try {
            a_2 favoriteDrivers = json.e("favoriteDrivers");
            for (int i = 0; i < favoriteDrivers.a.size(); i++) {
                // numbers are taken as they are, anything else is read as a double and truncated
                Object favorite = favoriteDrivers.a(i);
                AccountSession.recentIds.add(Integer.valueOf(favorite instanceof Number
                        ? ((Number) favorite).intValue() : (int) favoriteDrivers.b(i)));
            }
        } catch (b_2 e) {
            com.f.a.b_2.b(AccountLoader.class, "json exception no favoriteDrivers");
        }

        PaymentState.cardToken = account.h("FacebookID");
        PaymentState.cardType = account.h("FacebookToken");
        PaymentState.selectedCardIndex = userId;
        PaymentState.selectedCardIndex = userId;
        // Loading is flagged and loaded reset before the terms check and the home callback run.
        PaymentState.setLoading(true);

        AccountSession.loaded = false;
        // A TermsAccepted value of 0 opens the terms screen. startActivity does not block, so
        // onAccountLoaded still runs right after.
        if (acceptedTerms == 0) {
            String withPkg = ManagerHolder.getInstance().getContext().getPackageName();
            Intent intent = new Intent();
            intent.setClassName(withPkg, "com.galtaLin.UpdatedTermsActivity");
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ManagerHolder.getInstance().getContext().startActivity(intent);
        }
        ManagerHolder.getInstance().getHomeController().onAccountLoaded();
    }
}
