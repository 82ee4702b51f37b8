package com.galtaLin.views.fragments;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the logout response for AccountProfileFragment. Every branch hides the
 * progress dialog; only the getBoolean("success") branch notifies the listener.
 */
final class LogoutCallback implements ResponseCallback {
	LogoutCallback(AccountProfileFragment profileFragment){
		fragment = profileFragment;
	}

	private final AccountProfileFragment fragment;

	@Override
	public final void onError(VolleyError error) {
		fragment.progressDialog.hideProgress2();
		fragment.listener.onError(error);
	}

	@Override
	public final void onSuccess(JSONObject data) {
		SpLogger.logDebug("AccountProfile", "DebugU: dataStr- " + data.toString());
		try {
			if (data.getBoolean("success")) {
				fragment.progressDialog.hideProgress2();
				fragment.listener.onSuccess();
			} else {
				// On this branch and on JSONException, a toast is shown and the dialog is hidden;
				// the listener is not called.
				ProgressHelper.showToast(fragment.getActivity(), "Error logging out. success false");
				fragment.progressDialog.hideProgress2();
			}
		} catch (JSONException e) {
			SpLogger.logDebug("AccountProfile", "DebugU: JException-logout " + e);
			ProgressHelper.showToast(fragment.getActivity(), "Exception Error logging out");
			fragment.progressDialog.hideProgress2();
		}
	}
}
