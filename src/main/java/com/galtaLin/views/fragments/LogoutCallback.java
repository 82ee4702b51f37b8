package com.galtaLin.views.fragments;

import com.android.volley.VolleyError;
import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the logout response for AccountProfileFragment. Only the getBoolean("success") branch hides the
 * progress dialog and notifies the listener.
 */
final class LogoutCallback implements ResponseCallback {
	LogoutCallback(AccountProfileFragment accountfragment){
		fragment = accountfragment;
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
				// On this branch and on JSONException, only a toast is shown. The dialog stays up and the
				// listener is not called.
				ProgressHelper.showToast(fragment.getActivity(), "Error logging out. success false");
			}
		} catch (JSONException e) {
			SpLogger.logDebug("AccountProfile", "DebugU: JException-logout " + e);
			ProgressHelper.showToast(fragment.getActivity(), "Exception Error logging out");
		}
	}
}
