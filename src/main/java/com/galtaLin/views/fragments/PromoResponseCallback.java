package com.galtaLin.views.fragments;

import com.a.a.ac;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.LoginActivity;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;

import d.b.b_2;
import d.b.c_2;

/**
 * Handles the server reply to a promo claim made from the owning fragment.
 */
final class PromoResponseCallback implements ResponseCallback {

    final PromoCodeFragment owner;

    PromoResponseCallback(PromoCodeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onError(ac error) {
        this.owner.listener.onNetworkError(error);
    }

    @Override
    public final void onSuccess(c_2 response) {
        // Runs before any parsing, so the progress indicator is gone on every success path,
        // including the b_2 branch.
        this.owner.messageUtils.hideProgress();
        SpLogger.logDebug(this, "response:" + response.toString());

        try {
            String reason = response.h("reason");
            if(response.b("success")) {
                // The success text comes from the first element of the "data" array, not from the
                // top-level "reason".
                String dataReason = response.e("data").c(0).h("reason");

                try {
                    this.owner.promoMessageText.setText(dataReason);
                    this.owner.promoCodeInput.setText("");
                    SpLogger.logDebug(this, "credit remaining:" + AccountSession.defaultCardIndex);
                } catch (NullPointerException e) {
                    SpLogger.logError(this, e);
                }

                ManagerHolder.getInstance().getPaymentManager().updatePaymentInfo(PaymentState.lastFourDigits, PaymentState.cardholderName);
            } else if(LoginActivity.isInvalidCredentialsMessage(reason)) {
                this.owner.listener.onSessionExpired();
            } else {
                ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), reason);
                this.owner.promoMessageText.setText(reason);
                ManagerHolder.getInstance().getPaymentManager().updatePaymentInfo(PaymentState.lastFourDigits, PaymentState.cardholderName);
            }
        } catch (b_2 e) {
            ProgressHelper.showLongToast(ManagerHolder.getInstance().getContext(), this.owner.a(R.string.fatalErrorSupportRequired));
        }

    }
}
