package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.R;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

final class EditCardTrCallback implements ResponseCallback {
    final String cardNumber;
    final String cvv;
    final String expiryDate;
    final AccountPaymentFragment fragment;
    final String postalCode;

    EditCardTrCallback(AccountPaymentFragment fragment, String cardNumber, String expiryDate, String cvv, String postalCode) {
        this.fragment = fragment;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.cvv = cvv;
        this.postalCode = postalCode;
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        this.fragment.helper.hideProgress2();
        this.fragment.listener.onRequestError(error);
    }

    @Override
    public final void onSuccess(org.json.JSONObject data) {
        com.f.util.SpLogger.logDebug(this, "DebugU editCardTr: " + data.toString());

        try {
            if(data.getBoolean("success")) {
                String formUrl = data.getString("formUrl");
                String trData = data.getString("trData");
                AccountPaymentFragment.submitCardForm(this.fragment, formUrl, trData, this.cardNumber, this.expiryDate, this.cvv, this.postalCode);
            } else {
                this.fragment.helper.hideProgress2();
                String reason = data.getString("reason");
                if(!reason.equals(this.fragment.getString(R.string.invalidLoginCredentials)) && !reason.equals(this.fragment.getString(R.string.invalidLoginAuthentication))) {
                    if(AppConfig.debugMode) {
                        com.f.util.SpLogger.logDebug(this, "DebugU: " + reason);
                    }

                    ProgressHelper.showToast(this.fragment.getActivity(), reason);
                } else {
                    this.fragment.listener.onSessionExpired();
                }
            }
        } catch (org.json.JSONException e) {
            if(AppConfig.debugMode) {
                com.f.util.SpLogger.logDebug(this, "Jsonexception getTrData- " + e);
            }

            String message = this.fragment.getString(R.string.fatalErrorSupportRequired);
            this.fragment.helper.hideProgress2();
            ProgressHelper.showToast(this.fragment.getActivity(), message);
        }

    }
}
