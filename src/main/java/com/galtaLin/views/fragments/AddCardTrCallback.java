package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.AccountSession;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

final class AddCardTrCallback implements ResponseCallback {
    final AccountPaymentFragment fragment;

    AddCardTrCallback(AccountPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(com.android.volley.VolleyError error) {
        this.fragment.helper.hideProgress2();
        this.fragment.listener.onRequestError(error);
    }

    @Override
    public final void onSuccess(org.json.JSONObject data) {
        if(AppConfig.debugMode) {
            com.f.util.SpLogger.logDebug(this, "DebugU- editViaTR " + data);
        }

        try {
            boolean success = data.getBoolean("success");
            String reason = data.getString("reason");
            if(success) {
                org.json.JSONObject newCard = data.getJSONObject("newCard");
                AccountSession.removeCard(newCard.getString("token"));
                AccountSession.addCardFromJson(newCard, false);
                this.fragment.helper.hideProgress2();
                this.fragment.refreshCards();
            } else {
                int btError = data.getInt("code");
                if(AppConfig.debugMode) {
                    com.f.util.SpLogger.logDebug(this, "DebugU: btError- " + btError);
                }

                this.fragment.helper.hideProgress2();
                ProgressHelper.showLongToast(this.fragment.getActivity(), reason);
            }
        } catch (org.json.JSONException e) {
            if(AppConfig.debugMode) {
                com.f.util.SpLogger.logDebug(this, "DebugU addviaTR JSONException " + e);
            }

            this.fragment.helper.hideProgress2();
            this.fragment.listener.onRequestError(new com.android.volley.VolleyError(e));
        }

    }
}
