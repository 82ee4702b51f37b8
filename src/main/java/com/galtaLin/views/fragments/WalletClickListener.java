package com.galtaLin.views.fragments;

import android.view.View;

import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.Wallet;

final class WalletClickListener implements View.OnClickListener {
    final AddCardFragment fragment;
    WalletClickListener(AddCardFragment addCardFragment) {
        fragment = addCardFragment;
    }

    /**
     * Sends the merchant name and "USD" with the fragment's apiClient, which is null if the
     * no-argument constructor was used.
     */
    public final void onClick(View view) {
        MaskedWalletRequest walletRequest = MaskedWalletRequest.newBuilder().setMerchantName("Sidecar").setCurrencyCode("USD").build();
        Wallet.Payments.loadMaskedWallet(fragment.apiClient, walletRequest, 1001);
    }
}
