/*
 * Handles the server reply to the login request that AccountActions.login sends. Every reply first
 * sends RESULT_PROGRESS_DONE. With a true "success" flag, it loads the account from the reply
 * using the phone and password, saves the preferences and sends RESULT_SIGNED_IN. Otherwise it
 * shows the server's reason in a dialog built in the owner's shared resultBundle.
 */
package com.galtaLin.manager;

import android.os.ResultReceiver;

import com.f.util.SpLogger;
import com.galtaLin.init.AccountLoader;
import com.galtaLin.data.StartupChecklist;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.util.AppConstants;
import com.cynerix.libs.network.ResponseCallback;
import com.android.volley.VolleyError;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements ResponseCallback {
    final AccountActions owner;
    final ResultReceiver receiver;
    final String phone, password;

    LoginCallback(AccountActions owner, ResultReceiver receiver, String phoneNumber, String password) {
        this.owner = owner;
        this.receiver = receiver;
        this.phone = phoneNumber;
        this.password = password;
    }

    @Override
    public final void onError(VolleyError error) {
        SpLogger.logError(this, error);
        this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
        // A network error reaches the receiver only as RESULT_PROGRESS_DONE, with no message, and
        // StartupChecklist.setMapReady() is still called.
        StartupChecklist.setMapReady();
    }

    @Override
    public final void onSuccess(JSONObject data) {
        this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);
        try {
            // getBoolean throws if "success" is missing or not a boolean. The catch below only
            // logs, so the receiver has then seen nothing but RESULT_PROGRESS_DONE.
            if (data.getBoolean("success")) {
                AccountLoader.loadAccount(data, phone, password);
                UserPrefs.saveUserPrefs2(password);
                // Sent only after loadAccount and saveUserPrefs2 have both returned.
                this.receiver.send(AppConstants.RESULT_SIGNED_IN, null);
            } else {
                // Writes into the owner's bundle, which login cleared before the request. If
                // "reason" is missing, getString throws and no dialog is sent, although title has
                // already been put.
                this.owner.resultBundle.putString("title", "Can't Sign In To Account");
                this.owner.resultBundle.putString("body", data.getString("reason"));
                this.owner.resultBundle.putString("button", "OK");
                this.receiver.send(AppConstants.RESULT_DIALOG, this.owner.resultBundle);
            }
        } catch (JSONException e) {
            SpLogger.logError(this, e);
        }
    }
}
