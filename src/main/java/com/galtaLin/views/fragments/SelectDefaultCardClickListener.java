package com.galtaLin.views.fragments;

import android.view.View;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.manager.ManagerHolder;

final class SelectDefaultCardClickListener implements View.OnClickListener {
    final AccountPaymentFragment fragment;

    SelectDefaultCardClickListener(AccountPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccountPaymentFragment paymentFragment = this.fragment;
        String token = this.fragment.selectedCard.token;
        com.f.util.SpLogger.logDebug(paymentFragment, "called");
        paymentFragment.helper.showProgress2("", "Selecting default card...");
        ResponseCallback callback = new DefaultCardCallback(paymentFragment, token);
        ManagerHolder.getInstance().getAccount().setDefaultCard(token, callback);
    }
}
