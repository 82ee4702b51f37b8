package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.AccountPaymentActivity;
import com.galtaLin.LoginActivity;
import com.galtaLin.data.AccountSession;
import com.galtaLin.util.ProgressHelper;

final class AddCardTokenCallback implements ResponseCallback {
    final AccountPaymentFragment fragment;
    final String token;

    AddCardTokenCallback(AccountPaymentFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        this.fragment.helper.hideProgress2();
        this.fragment.listener.onRequestError(error);
    }

    @Override
    public final void onSuccess(org.json.JSONObject data) {
        this.fragment.helper.hideProgress2();
        com.f.util.SpLogger.logDebug(this, "DebugU: dataStr- " + data.toString());

        try {
            if(data.getBoolean("success")) {
                String newDefaultCard = data.getString("defaultToken");
                com.f.util.SpLogger.logDebug(this, "DebugU: tokens - " + this.token + "|" + newDefaultCard);
                AccountSession.removeCard(this.token);
                this.fragment.refreshCards();
                AccountPaymentActivity.makeDefaultCard(newDefaultCard);
                this.fragment.handleBack();
            } else {
                String reason = data.getString("reason");
                if(LoginActivity.isInvalidCredentialsMessage(reason)) {
                    this.fragment.listener.onSessionExpired();
                } else {
                    ProgressHelper.showLongToast(this.fragment.getActivity(), reason);
                }
            }
        } catch (org.json.JSONException e) {
            com.f.util.SpLogger.logException(this, e);
            com.f.util.SpLogger.logDebug(this, "DebugU: JException- removeCard " + e);
            this.fragment.listener.onRequestError(new com.android.volley.VolleyError(e));
        }

    }
}
