package com.galtaLin.views.fragments;

import com.a.a.ac;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.util.ProgressHelper;

import d.b.b_2;
import d.b.c_2;

/**
 * Handles the logout response for AccountProfileFragment. Only the b("success") branch hides the
 * progress dialog and notifies the listener.
 */
final class LogoutCallback implements ResponseCallback {
	LogoutCallback(AccountProfileFragment accountfragment){
		fragment = accountfragment;
	}

	private final AccountProfileFragment fragment;

	@Override
	public final void onError(ac error) {
		fragment.progressDialog.hideProgress2();
		fragment.listener.onError(error);
	}

	@Override
	public final void onSuccess(c_2 data) {
		SpLogger.logDebug("AccountProfile", "DebugU: dataStr- " + data.toString());
		try {
			if (data.b("success")) {
				fragment.progressDialog.hideProgress2();
				fragment.listener.onSuccess();
			} else {
				// On this branch and on b_2, only a toast is shown. The dialog stays up and the
				// listener is not called.
				ProgressHelper.showToast(fragment.activity, "Error logging out. success false");
			}
		} catch (b_2 e) {
			SpLogger.logDebug("AccountProfile", "DebugU: JException-logout " + e);
			ProgressHelper.showToast(fragment.activity, "Exception Error logging out");
		}
	}
}
