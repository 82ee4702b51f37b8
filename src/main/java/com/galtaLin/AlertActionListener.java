package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler that dispatches the action named in its parameters. If reading "Action" or
 * "ActionParameters" throws JSONException, the click is only logged.
 */
final class AlertActionListener implements View.OnClickListener {
	final AlertActivityNative activity;
	final JSONObject params;

	AlertActionListener(AlertActivityNative alertActivity, JSONObject buttonConfig) {
		activity = alertActivity;
		params = buttonConfig;
	}

	@Override
	public final void onClick(View view) {
		try {
			String actionName = params.getString("Action");
			JSONArray actionParams = params.getJSONArray("ActionParameters");
			AlertActivityNative.handleButtonAction(activity, actionName, actionParams);
		} catch (JSONException e) {
			SpLogger.logDebug(this, "DebugU: loadDynamicDialog j1e" + e);
		}
	}
}
