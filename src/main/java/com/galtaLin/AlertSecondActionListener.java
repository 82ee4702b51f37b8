/*
 * Click handler that reads "Action" and "ActionParameters" from its button config and hands both,
 * with the activity, to handleButtonAction.
 */
package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AlertSecondActionListener implements View.OnClickListener {

	final AlertActivityNative activity;
	final JSONObject params;

	AlertSecondActionListener(AlertActivityNative alertActivity, JSONObject buttonConfig) {
		activity = alertActivity;
		params = buttonConfig;
	}

	@Override
	public final void onClick(View view) {
		// A missing or wrongly typed key throws JSONException before any action runs; the catch
		// only logs it, tagged j2e so it can be told apart from AlertActionListener's j1e.
		try {
			String actionName = params.getString("Action");
			JSONArray actionParams = params.getJSONArray("ActionParameters");
			AlertActivityNative.handleButtonAction(activity, actionName, actionParams);
		} catch (JSONException e) {
			SpLogger.logDebug(this, "DebugU: loadDynamicDialog j2e" + e);
		}
	}
}
