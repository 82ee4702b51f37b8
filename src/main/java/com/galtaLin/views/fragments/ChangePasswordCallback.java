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
    public void onError(com.android.volley.VolleyError error) {
        this.fragment.progressDialog.hideProgress2();
        this.fragment.listener.onError(error);
    }

    @Override
    public void onSuccess(org.json.JSONObject data) {
        com.f.util.SpLogger.logDebug("AccountProfile", "DebugU: " + data.toString());
        this.fragment.progressDialog.hideProgress2();

        try {
            String reason = data.getString("reason");
            boolean success = data.getBoolean("success");
            if(success) {
                PaymentState.cardholderName = this.newPassword;
                UserPrefs.saveUserPrefs2(this.newPassword);
                ProgressHelper.showToast(this.fragment.getActivity(), reason);
                this.fragment.oldPasswordInput.setText("");
                this.fragment.newPasswordInput.setText("");
                this.fragment.newPasswordConfirmInput.setText("");
                this.fragment.returnToProfile();
            } else if(LoginActivity.isInvalidCredentialsMessage(reason)) {
                this.fragment.navigator.openLogin(this.fragment.getActivity(), 2);
            } else {
                ProgressHelper.showLongToast(this.fragment.getActivity().getApplicationContext(), reason);
            }
        } catch (org.json.JSONException e) {
            if(AppConfig.debugMode) {
                com.f.util.SpLogger.logDebug("AccountProfile", "DebugU : JSONException - " + e);
            }

            ProgressHelper.showLongToast(this.fragment.getActivity().getApplicationContext(), this.fragment.getString(R.string.fatalErrorSupportRequired));
        }

    }
}
