/*
 * Handles the server reply to the signup request from AccountActions.createAccount. A network
 * error sends only RESULT_NETWORK_ERROR. Any reply first sends RESULT_PROGRESS_DONE. With a true
 * "success" flag, it copies the new account's fields into the owner's accountState and into static
 * fields of PaymentState, AccountSession and InviteStrings, reads an optional invitation, reports
 * a registration event, saves the preferences and sends RESULT_SIGNED_IN. A false flag sends the
 * server's reason as an error. A missing required field ends in a generic support-required error.
 */
package com.galtaLin.manager;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.errorlog.core.ErrorLog;
import com.f.util.SpLogger;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.InviteStrings;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.util.AppConstants;
import com.cynerix.libs.network.ResponseCallback;
import com.android.volley.VolleyError;
import org.json.JSONException;
import org.json.JSONObject;

final class SignupCallback implements ResponseCallback {
    final AccountActions owner;
    final ResultReceiver receiver;
    final String password;

    SignupCallback(AccountActions owner, ResultReceiver receiver, String password) {
        this.owner = owner;
        this.receiver = receiver;
        this.password = password;
    }

    @Override
    public final void onError(VolleyError error) {
        this.receiver.send(AppConstants.RESULT_NETWORK_ERROR, null);
    }

    @Override
    public final void onSuccess(JSONObject data) {
        // Builds its own Bundle rather than using owner.resultBundle, so error messages from this
        // callback do not touch the shared bundle.
        Bundle resultBundle = new Bundle();

        try {
            this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
            if (data.getBoolean("success")) {
                // initialize the user's account
                AccountActions owner = this.owner;
                String password = this.password;
                SpLogger.logDebug(owner, "data:" + data.toString());
                // UserId, Name, PhoneNumber, EmailAddr and AccountBalance are required. A missing
                // or unconvertible value throws into the outer catch, and any fields assigned
                // before the failing key stay set.
                owner.accountState.userId = data.getInt("UserId");
                PaymentState.selectedCardIndex = data.getInt("UserId");
                // lastFourDigits is assigned again below from PhoneNumber, so that later value is
                // the one kept.
                PaymentState.lastFourDigits = data.getString("Name");
                PaymentState.setLoading(true);
                AccountSession.userName = data.getString("Name");
                owner.accountState.phoneNumber = data.getString("PhoneNumber");
                AccountSession.userEmail = data.getString("EmailAddr");
                AccountSession.defaultCardIndex = data.getInt("AccountBalance");
                owner.accountState.password = password;
                // signedIn becomes true only after every required field has been read without an
                // exception.
                owner.accountState.signedIn = true;

                PaymentState.lastFourDigits = data.getString("PhoneNumber");
                PaymentState.cardholderName = password;
                // The invitation is optional. If it is missing or incomplete, the exception is
                // logged here and sign-in continues. For example, an invitation without
                // "receivedCredit" still leaves welcomeShown true and the title and message set,
                // but welcomeCount unchanged.
                try {
                    JSONObject invite = data.getJSONObject("invitation");
                    InviteStrings.welcomeShown = true;
                    InviteStrings.welcomeTitle = invite.getString("title");
                    InviteStrings.welcomeMessage = invite.getString("body");
                    InviteStrings.welcomeCount = invite.getInt("receivedCredit");
                } catch (JSONException e) {
                    SpLogger.logDebug(owner, "DebugU createAccount - not invited" + e);
                }
                // try fiksu
                try {
                    // Any exception from the tracking library is logged to ErrorLog and does not
                    // stop sign-in. The user id is sent as its decimal string, so 1234 is sent as
                    // "1234".
                    com.fiksu.asotracking.FiksuTrackingManager.uploadRegistrationEvent(this.owner.getContext(), Integer.toString(this.owner.accountState.userId));
                } catch (Exception e) {
                    SpLogger.logDebug(this, "Fiksu Exception loginActivity");
                    ErrorLog.logException("LoginActivity", "Fiksu-UploadRegistrationEvent Exception", e);
                }

                AccountSession.rideActive = true;
                UserPrefs.saveUserPrefs2(password);
                // Sent only after the preferences have been saved.
                this.receiver.send(AppConstants.RESULT_SIGNED_IN, null);
            } else {
                //error
                resultBundle.putString("message", data.getString("reason"));
                // A missing "reason" throws on the line above, so in that case the catch below
                // reports the generic error instead.
                this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
                this.receiver.send(AppConstants.RESULT_ERROR, resultBundle);
            }
        } catch (JSONException e) {
            // Also reached when "success" itself is missing, so every malformed reply ends with
            // RESULT_PROGRESS_DONE and then RESULT_ERROR carrying the support-required message.
            SpLogger.logDebug(this, "DebugU createAccount JSONException " + e);
            //error
            resultBundle.putString("message", this.owner.getContext().getString(R.string.fatalErrorSupportRequired));
            this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
            this.receiver.send(AppConstants.RESULT_ERROR, resultBundle);

        }
    }
}
