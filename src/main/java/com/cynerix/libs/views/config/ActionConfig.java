package com.cynerix.libs.views.config;

import com.cynerix.libs.events.ButtonAction;
import com.cynerix.libs.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionConfig {

    public String name;

    public ButtonAction type;

    public String target;

    public ActionConfig (JSONObject json) {
        try {
            name = json.optString("name", "");
            // name and target default to empty. A missing type, or one that matches no ButtonAction
            // constant name exactly, is only logged, which leaves type and target null.
            type = ButtonAction.valueOf(json.getString("type"));
            target = json.optString("target", "");
        } catch (JSONException | IllegalArgumentException e) {
            DebugLog.logException(this, e);
        }
    }

}
