/*
 * Handles the server reply to a promo code claim for the promo fragment. Network errors go to the
 * fragment's listener. A reply is read for its reason and success flag, and then it either shows
 * the data reason and clears the input, signals an expired session, or shows the reason as a toast
 * and message. The success path and the plain-failure path both call the auth manager's
 * onRideError with the stored card digits and cardholder name.
 */
package com.galtaLin.views.fragments;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.LoginActivity;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class PromoResponseCallback implements ResponseCallback {

    final PromoCodeFragment owner;

    PromoResponseCallback(PromoCodeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        this.owner.listener.onNetworkError(error);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Runs before any parsing, so the progress indicator is gone on every success path,
        // including the JSONException branch.
        this.owner.messageUtils.hideProgress2();
        SpLogger.logDebug(this, "response:" + response.toString());

        try {
            // The top-level reason is read before the success check, so a reply without it lands
            // in the JSONException branch even when success is true.
            String reason = response.getString("reason");
            if(response.getBoolean("success")) {
                // Expects data to be an array whose first element carries its own reason text.
                String dataReason = response.getJSONArray("data").getJSONObject(0).getString("reason");

                try {
                    this.owner.promoMessageText.setText(dataReason);
                    this.owner.promoCodeInput.setText("");
                    SpLogger.logDebug(this, "credit remaining:" + AccountSession.defaultCardIndex);
                } catch (NullPointerException e) {
                    SpLogger.logError(this, e);
                }

                ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
            } else if(LoginActivity.isInvalidCredentialsMessage(reason)) {
                this.owner.listener.onSessionExpired();
            } else {
                ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), reason);
                this.owner.promoMessageText.setText(reason);
                ManagerHolder.getInstance().getAuth().onRideError(PaymentState.lastFourDigits, PaymentState.cardholderName);
            }
        } catch (JSONException e) {
            ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), this.owner.getString(R.string.fatalErrorSupportRequired));
        }

    }
}
