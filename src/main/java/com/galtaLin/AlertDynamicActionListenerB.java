package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AlertDynamicActionListenerB
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;
    final JSONObject data;

    AlertDynamicActionListenerB(AlertActivity alertactivity, JSONObject jsonobject)
    {
        this.activity = alertactivity;
        this.data = jsonobject;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            String s = data.getString("Action");
            JSONArray jsonarray = data.getJSONArray("ActionParameters");
            AlertActivity.handleButtonAction(activity, s, jsonarray);
        }
        catch(JSONException jsonexception)
        {
            SpLogger.logDebug(this, (new StringBuilder("DebugU: loadDynamicDialog j2e")).append(jsonexception).toString());
        }
    }
}
