package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.R;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

final class EditCardTrCallback implements ResponseCallback {
    final String cardNumber;
    final String cvv;
    final String expiryDate;
    final AccountPaymentFragment fragment;
    final String postalCode;

    EditCardTrCallback(AccountPaymentFragment fragment, String cardNumber, String expiryDate, String cvv, String postalCode) {
        this.fragment = fragment;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.cvv = cvv;
        this.postalCode = postalCode;
    }

    @Override
    public final void onError(com.a.a.ac error) {
        this.fragment.helper.hideProgress2();
        this.fragment.listener.onRequestError(error);
    }

    @Override
    public final void onSuccess(d.b.c_2 data) {
        com.f.a.b_2.b(this, "DebugU editCardTr: " + data.toString());

        try {
            if(data.b("success")) {
                String formUrl = data.h("formUrl");
                String trData = data.h("trData");
                AccountPaymentFragment.submitCardForm(this.fragment, formUrl, trData, this.cardNumber, this.expiryDate, this.cvv, this.postalCode);
            } else {
                this.fragment.helper.hideProgress2();
                String reason = data.h("reason");
                if(!reason.equals(this.fragment.a(R.string.invalidLoginCredentials)) && !reason.equals(this.fragment.a(R.string.invalidLoginAuthentication))) {
                    if(AppConfig.debugMode) {
                        com.f.a.b_2.b(this, "DebugU: " + reason);
                    }

                    ProgressHelper.showToast(this.fragment.C, reason);
                } else {
                    this.fragment.listener.onSessionExpired();
                }
            }
        } catch (d.b.b_2 e) {
            if(AppConfig.debugMode) {
                com.f.a.b_2.b(this, "Jsonexception getTrData- " + e);
            }

            String message = this.fragment.a(R.string.fatalErrorSupportRequired);
            this.fragment.helper.hideProgress2();
            ProgressHelper.showToast(this.fragment.C, message);
        }

    }
}
