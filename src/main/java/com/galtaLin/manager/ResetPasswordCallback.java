/*
 * Handles the server reply to the reset-password request from AccountActions.resetPassword. A
 * network error sends only RESULT_NETWORK_ERROR. A reply with a true "success" flag clears the
 * stored password and shows a confirmation dialog through the owner's shared bundle. A false flag
 * sends RESULT_ERROR with the server's reason. After any reply, including one whose "success" key
 * cannot be read, RESULT_PROGRESS_DONE is sent last.
 */
package com.galtaLin.manager;

import android.os.ResultReceiver;

import com.f.util.SpLogger;
import com.galtaLin.R;
import com.galtaLin.util.AppConstants;
import com.cynerix.libs.network.ResponseCallback;
import com.android.volley.VolleyError;
import org.json.JSONException;
import org.json.JSONObject;

final class ResetPasswordCallback implements ResponseCallback {
    final AccountActions owner;
    final ResultReceiver receiver;

    ResetPasswordCallback(AccountActions owner, ResultReceiver receiver) {
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public final void onError(VolleyError error) {
        // Only the network-error code is sent on this path, and RESULT_PROGRESS_DONE is not sent
        // here.
        this.receiver.send(AppConstants.RESULT_NETWORK_ERROR, null);
    }

    @Override
    public final void onSuccess(JSONObject data) {

        try {
            boolean success = data.getBoolean("success");
            // optString returns "" when "reason" is absent, so a failure without a reason shows an
            // empty message instead of throwing.
            String reason = data.optString("reason");
            if (success) {

                // The stored password is cleared only after the server confirms the reset.
                this.owner.accountState.password = "";
                this.owner.resultBundle.putString("title", "Reset Password");
                this.owner.resultBundle.putString("body", this.owner.getContext().getString(R.string.passwordResetConfirmBody));
                this.owner.resultBundle.putString("button", this.owner.getContext().getString(R.string.passwordResetConfirmMessageButton));
                this.receiver.send(AppConstants.RESULT_DIALOG, this.owner.resultBundle);
            } else {
                this.owner.resultBundle.putString("message", reason);
                this.receiver.send(AppConstants.RESULT_ERROR, this.owner.resultBundle);
            }
        } catch (JSONException e) {
            SpLogger.logDebug(this, "DebugU: jsonException "+e);

        }
        // Placed after the try/catch, so it runs on the success path, the failure path and the
        // JSONException path alike.
        this.receiver.send(AppConstants.RESULT_PROGRESS_DONE, null);


    }
}
