/*
 * Handles the server reply to an account update started from AccountProfileFragment. On a network
 * error it hides the fragment's progress dialog and passes the error to the fragment's listener.
 * On a reply with success true, it copies Name, PhoneNumber and EmailAddr from accountDetails into
 * the shared AccountSession and PaymentState fields and into the three input fields, then calls
 * returnToProfile. On success false, an invalid-credentials reason sends the user to login, and
 * any other reason is shown as a toast. Malformed JSON shows a generic error toast instead.
 */
package com.galtaLin.views.fragments;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.LoginActivity;
import com.galtaLin.R;
import com.galtaLin.data.AccountSession;
import com.galtaLin.data.PaymentState;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.util.AppConfig;
import com.galtaLin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class AccountUpdateCallback implements ResponseCallback{


	final AccountProfileFragment fragment;

	AccountUpdateCallback(AccountProfileFragment accountProfileFragment) {
		this.fragment = accountProfileFragment;
	}

	@Override
	public final void onError(VolleyError error) {
		fragment.progressDialog.hideProgress2();
		fragment.listener.onError(error);
	}

	@Override
	public final void onSuccess(JSONObject data) {
		if (AppConfig.debugMode) {
			SpLogger.logDebug("AccountProfile", "DebugU: " + data.toString());
		}
		try {
			// reason is read before the branch so the failure path can use it. A JSONException here skips
			// both branches.
			String reason = data.getString("reason");
			if (data.getBoolean("success")) {
				// All three values are read before any is stored, so a missing key throws before
				// the session, the payment state or the inputs change.
				String userName = data.getJSONObject("accountDetails").getString("Name");
				String phone    = data.getJSONObject("accountDetails").getString("PhoneNumber");
				String email    = data.getJSONObject("accountDetails").getString("EmailAddr");

				AccountSession.userName = userName;
				PaymentState.lastFourDigits = phone;
				AccountSession.userEmail = email;

				fragment.nameInput.setText(userName);
				fragment.phoneInput.setText(phone);
				fragment.emailInput.setText(email);
				fragment.returnToProfile();
			} else {
				if (LoginActivity.isInvalidCredentialsMessage(reason)) {
					ActivityLauncher.openLogin(fragment.getActivity(), 2);
				} else {
					ProgressHelper.showToast(fragment.getActivity().getApplicationContext(), reason);
				}
			}
		} catch (JSONException e) {
			if (AppConfig.debugMode) {
				SpLogger.logDebug("AccountProfile", "Jsonexception updateAccount- " + e);
			}
			ProgressHelper.showToast(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.fatalErrorSupportRequired));
		}
		// This runs after either branch and after a JSONException, so every onSuccess path hides the dialog.
		fragment.progressDialog.hideProgress2();
	}
}
