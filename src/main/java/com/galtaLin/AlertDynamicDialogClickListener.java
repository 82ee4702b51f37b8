package com.galtaLin;

import android.view.View;
import json.core.JsonArray;
import json.core.JsonException;
import json.core.JsonObject;
import com.f.util.SpLogger;

/**
 * Runs a server-described action. The action data is stored at construction but only parsed when
 * the button is clicked.
 */
final class AlertDynamicDialogClickListener implements View.OnClickListener {
    final AlertActivity alertActivity;
    final JsonObject actionData;

    AlertDynamicDialogClickListener(final AlertActivity alertActivity, final JsonObject actionData) {
        this.alertActivity = alertActivity;
        this.actionData = actionData;
    }

    @Override
    public final void onClick(final View v) {
        try {
            // The keys "Action" and "ActionParameters" are read on every click. A missing or
            // mistyped key surfaces only here.
            final String action = this.actionData.getString("Action");
            final JsonArray actionParameters = this.actionData.getJsonArray("ActionParameters");
            this.alertActivity.loadDynamicDialog(action, actionParameters);
        } catch (JsonException e) {
            SpLogger.logDebug(this, "DebugU: loadDynamicDialog j3e" + e);
        }
    }
}
