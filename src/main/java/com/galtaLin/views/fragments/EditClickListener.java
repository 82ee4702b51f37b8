package com.galtaLin.views.fragments;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
    final AccountPaymentFragment fragment;

    EditClickListener(AccountPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.saveCardEdits();
    }
}
