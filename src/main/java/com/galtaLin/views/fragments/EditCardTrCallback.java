package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.R;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

final class EditCardTrCallback implements ResponseCallback {
    final String holderName;
    final String expYear;
    final String expMonth;
    final AccountPaymentFragment fragment;
    final String zipCode;

    EditCardTrCallback(AccountPaymentFragment fragment, String holderName, String expMonth, String expYear, String zipCode) {
        this.fragment = fragment;
        this.holderName = holderName;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.zipCode = zipCode;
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
                // editCard posts the edited fields with trData to the payments form URL that formUrl names.
                this.fragment.editCard(formUrl, trData, this.holderName, this.expMonth, this.expYear, this.zipCode);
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
