package com.galtaLin.views.fragments;

import android.view.View;

import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.e;

final class WalletClickListener implements View.OnClickListener {
    final AddCardFragment fragment;
    WalletClickListener(AddCardFragment addcardfragment) {
        fragment = addcardfragment;
    }

    /**
     * Sends the strings "Sidecar" and "USD" with the fragment's apiClient, which is null if the
     * no-argument constructor was used.
     */
    public final void onClick(View view) {
        MaskedWalletRequest maskedwalletrequest = MaskedWalletRequest.a().b("Sidecar").b().a("USD").a().a;
        e.a(fragment.apiClient, maskedwalletrequest);
    }
}
