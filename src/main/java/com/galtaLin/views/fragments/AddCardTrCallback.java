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
    public final void onError(com.a.a.ac error) {
        this.fragment.helper.hideProgress2();
        this.fragment.listener.onRequestError(error);
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        if(AppConfig.debugMode) {
            com.f.a.b_2.b(this, "DebugU- editViaTR " + data);
        }

        try {
            boolean success = data.b("success");
            String reason = data.h("reason");
            if(success) {
                d.b.c_2 newCard = data.f("newCard");
                AccountSession.addCardFromJson(newCard, false);
                this.fragment.helper.hideProgress2();
                this.fragment.refreshCards();
            } else {
                int btError = data.d("code");
                if(AppConfig.debugMode) {
                    com.f.a.b_2.b(this, "DebugU: btError- " + btError);
                }

                this.fragment.helper.hideProgress2();
                ProgressHelper.showLongToast(this.fragment.C, reason);
            }
        } catch (d.b.b_2 e) {
            if(AppConfig.debugMode) {
                com.f.a.b_2.b(this, "DebugU addviaTR JSONException " + e);
            }

            this.fragment.helper.hideProgress2();
        }

    }
}
