package com.galtaLin.views.fragments;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final AccountPaymentFragment fragment;

    ButtonClickListener(AccountPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.listener.onBackClicked();
    }
}
