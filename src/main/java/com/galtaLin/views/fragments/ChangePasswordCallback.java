package com.galtaLin.views.fragments;

import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.LoginActivity;
import com.galtaLin.R;
import com.galtaLin.data.PaymentState;
import com.galtaLin.data.UserPrefs;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

final class ChangePasswordCallback implements ResponseCallback {
    final AccountProfileFragment fragment;
    final String newPassword;

    ChangePasswordCallback(AccountProfileFragment fragment, String newPassword) {
        this.fragment = fragment;
        this.newPassword = newPassword;
    }

    @Override
    public void onError(com.a.a.ac error) {
        this.fragment.progressDialog.hideProgress2();
        this.fragment.listener.onRequestError(error);
    }

    @Override
    public void onSuccess(d.b.c_2 data) {
        com.f.a.b_2.b("AccountProfile", "DebugU: " + data.toString());
        this.fragment.progressDialog.hideProgress2();

        try {
            String reason = data.h("reason");
            boolean success = data.b("success");
            if(success) {
                PaymentState.cardholderName = this.newPassword;
                UserPrefs.saveUserPrefs2(this.newPassword);
                ProgressHelper.showToast(this.fragment.C, reason);
                this.fragment.oldPasswordInput.setText("");
                this.fragment.newPasswordInput.setText("");
                this.fragment.newPasswordConfirmInput.setText("");
                this.fragment.returnToProfile();
            } else if(LoginActivity.isInvalidCredentialsMessage(reason)) {
                this.fragment.navigator.openLogin(this.fragment.C, 2);
            } else {
                ProgressHelper.showLongToast(this.fragment.C.getApplicationContext(), reason);
            }
        } catch (d.b.b_2 e) {
            if(AppConfig.debugMode) {
                com.f.a.b_2.b("AccountProfile", "DebugU : JSONException - " + e);
            }

            ProgressHelper.showLongToast(this.fragment.C.getApplicationContext(), this.fragment.a(R.string.fatalErrorSupportRequired));
        }

    }
}
