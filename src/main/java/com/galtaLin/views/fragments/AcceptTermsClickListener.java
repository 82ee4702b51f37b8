package com.galtaLin.views.fragments;

import android.view.View;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.PaymentState;

final class AcceptTermsClickListener implements View.OnClickListener {
    final TermsFragment fragment;

    AcceptTermsClickListener(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TermsFragment termsFragment = this.fragment;
        String username = PaymentState.lastFourDigits;
        String password = PaymentState.cardholderName;
        ResponseCallback callback = new AcceptTermsCallback(termsFragment);
        ManagerHolder.getInstance().getAccount().acceptTerms(username, password, callback);
        this.fragment.finishActivity();
    }
}
