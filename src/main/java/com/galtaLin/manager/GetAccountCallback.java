/*
 * Handles the server reply to an account fetch made by AuthController. A successful reply loads
 * the account with the stored email and password and saves the NO_SAVE_PASSWORD preference. A
 * refused reply resets PaymentState and saves an empty preference. In both cases, and also after a
 * JSON error, the account is marked ready and an update broadcast is sent.
 */
package com.galtaLin.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.init.AccountLoader;
import com.galtaLin.util.AppConstants;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley handler to handle getting the account info from the server.
 */
final class GetAccountCallback implements ResponseCallback {
    final AuthController owner;
    final String email;
    final String password;

    /**
     * Creates the handler.
     * @param activity The owning auth controller.
     * @param email User email address.
     * @param password User password.
     */
    GetAccountCallback(
            final AuthController activity, final String email,
            final String password) {
        super();
        owner = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onError(final VolleyError error) {
        SpLogger.logError(this, error);
        // A transport error marks both the map and the account ready but sends no update
        // broadcast.
        StartupChecklist.setMapReady();
        StartupChecklist.setAccountReady();
    }

    @Override
    public final void onSuccess(final JSONObject response) {
        SpLogger.logDebug(this, "getAccount onResponse:" +
                response.toString());
        try {
            if (response.getBoolean("success")) {

                AccountLoader.loadAccount(response, this.email, this.password);

                UserPrefs.saveUserPrefs2("NO_SAVE_PASSWORD");

            } else {

                PaymentState.reset();

                UserPrefs.saveUserPrefs2("");
            }

        } catch (final JSONException e) {
            SpLogger.logError(this, e);
        }
        // Outside the try, so a malformed response still marks the account ready and notifies
        // receivers of the broadcast.
        StartupChecklist.setAccountReady();
        Intent intent = new Intent();
        intent.setAction(AppConstants.updateAccountAction);
        LocalBroadcastManager.getInstance(owner.getContext()).sendBroadcast(intent);
    }
}
