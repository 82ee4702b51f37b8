package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AlertDynamicActionListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;
    final JSONObject data;

    AlertDynamicActionListener(AlertActivity alertActivity, JSONObject buttonConfig)
    {
        this.activity = alertActivity;
        this.data = buttonConfig;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            String actionName = data.getString("Action");
            JSONArray actionParams = data.getJSONArray("ActionParameters");
            AlertActivity.handleButtonAction(activity, actionName, actionParams);
        }
        catch(JSONException e)
        {
            SpLogger.logDebug(this, (new StringBuilder("DebugU: loadDynamicDialog j1e")).append(e).toString());
        }
    }
}
