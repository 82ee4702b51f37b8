package com.galtaLin.views.fragments;

import com.a.a.ac;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.LoginActivity;
import com.galtaLin.R;
import com.galtaLin.navigation.Navigator;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

import d.b.b_2;
import d.b.c_2;

/**
 * Applies the account update response. It copies returned details into session state and the form,
 * or routes the failure.
 */
final class AccountUpdateCallback implements ResponseCallback{


	final AccountProfileFragment fragment;

	AccountUpdateCallback(AccountProfileFragment accountProfileFragment) {
		this.fragment = accountProfileFragment;
	}

	@Override
	public final void onError(ac error) {
		fragment.progressDialog.hideProgress2();
		fragment.listener.onError(error);
	}

	@Override
	public final void onSuccess(c_2 data) {
		if (AppConfig.debugMode) {
			SpLogger.logDebug("AccountProfile", "DebugU: " + data.toString());
		}
		try {
			// reason is read before the branch so the failure path can use it. A b_2 here skips
			// both branches.
			String reason = data.h("reason");
			if (data.b("success")) {
				String userName = data.f("accountDetails").h("Name");
				String phone    = data.f("accountDetails").h("PhoneNumber");
				String email    = data.f("accountDetails").h("EmailAddr");

				AccountSession.userName = userName;
				PaymentState.lastFourDigits = phone;
				AccountSession.userEmail = email;

				fragment.nameInput.setText(userName);
				fragment.phoneInput.setText(phone);
				fragment.emailInput.setText(email);
				fragment.returnToProfile();
			} else {
				// Reasons flagged as invalid credentials open the login screen instead of showing
				// the text.
				if (LoginActivity.isInvalidCredentialsMessage(reason)) {
					Navigator.openLogin(fragment.activity, 2);
				} else {
					ProgressHelper.showToast(fragment.activity.getApplicationContext(), reason);
				}
			}
		} catch (b_2 e) {
			if (AppConfig.debugMode) {
				SpLogger.logDebug("AccountProfile", "Jsonexception updateAccount- " + e);
			}
			ProgressHelper.showToast(fragment.activity.getApplicationContext(), fragment.getString(R.string.fatalErrorSupportRequired));
		}
		// This runs after either branch and after a b_2, so every onSuccess path hides the dialog.
		fragment.progressDialog.hideProgress2();
	}
}
