package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.AccountPaymentActivity;
import com.galtaLin.LoginActivity;
import com.galtaLin.util.ProgressHelper;

final class DefaultCardCallback implements ResponseCallback {
    final AccountPaymentFragment fragment;
    final String token;

    DefaultCardCallback(AccountPaymentFragment fragment, String token) {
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
                AccountPaymentActivity.makeDefaultCard(this.token);
                this.fragment.listener.closeScreen();
            } else {
                String reason = data.h("reason");
                if(LoginActivity.isInvalidCredentialsMessage(reason)) {
                    this.fragment.listener.onSessionExpired();
                } else {
                    ProgressHelper.showLongToast(this.fragment.C, "Error. Could not change default card");
                }
            }
        } catch (d.b.b_2 e) {
            com.f.a.b_2.a(this, e);
        }

        this.fragment.helper.hideProgress2();
    }
}
