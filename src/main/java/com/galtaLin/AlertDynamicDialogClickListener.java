/*
 * Click listener built from one JSON action object. On each click it reads the "Action" string and
 * the "ActionParameters" array from that object, then passes both, together with the activity, to
 * AlertActivity.handleButtonAction, which performs the action.
 */
package com.galtaLin;

import android.view.View;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.f.util.SpLogger;

final class AlertDynamicDialogClickListener implements View.OnClickListener {
    final AlertActivity alertActivity;
    final JSONObject actionData;

    AlertDynamicDialogClickListener(final AlertActivity alertActivity, final JSONObject actionData) {
        this.alertActivity = alertActivity;
        this.actionData = actionData;
    }

    @Override
    public final void onClick(final View v) {
        // If "Action" is missing, or "ActionParameters" is missing or is not an array, the
        // JSONException is logged and handleButtonAction is not called, so the click does nothing
        // visible.
        try {
            final String action = this.actionData.getString("Action");
            final JSONArray actionParameters = this.actionData.getJSONArray("ActionParameters");
            AlertActivity.handleButtonAction(this.alertActivity, action, actionParameters);
        } catch (JSONException e) {
            SpLogger.logDebug(this, "DebugU: loadDynamicDialog j3e" + e);
        }
    }
}
