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
    public final void onError(com.a.a.ac error) {
        this.fragment.helper.hideProgress2();
        this.fragment.listener.onRequestError(error);
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        this.fragment.helper.hideProgress2();
        com.f.a.b_2.b(this, "DebugU: dataStr- " + data.toString());

        try {
            if(data.b("success")) {
                String newDefaultCard = data.h("defaultToken");
                com.f.a.b_2.b(this, "DebugU: tokens - " + this.token + "|" + newDefaultCard);
                AccountSession.removeCard(this.token);
                this.fragment.refreshCards();
                AccountPaymentActivity.makeDefaultCard(newDefaultCard);
                this.fragment.showCardList();
            } else {
                String reason = data.h("reason");
                if(LoginActivity.isInvalidCredentialsMessage(reason)) {
                    this.fragment.listener.onSessionExpired();
                } else {
                    ProgressHelper.showLongToast(this.fragment.C, reason);
                }
            }
        } catch (d.b.b_2 e) {
            com.f.a.b_2.a(this, e);
            com.f.a.b_2.b(this, "DebugU: JException- removeCard " + e);
        }

    }
}
