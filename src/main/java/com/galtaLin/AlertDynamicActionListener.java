package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;

final class AlertDynamicActionListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;
    final d.b.c_2 data;

    AlertDynamicActionListener(AlertActivity alertactivity, d.b.c_2 jsonobject)
    {
        this.activity = alertactivity;
        this.data = jsonobject;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            String s = data.h("Action");
            d.b.a_2 jsonarray = data.e("ActionParameters");
            activity.doAction(s, jsonarray);
        }
        catch(d.b.b_2 jsonexception)
        {
            SpLogger.logDebug(this, (new StringBuilder("DebugU: loadDynamicDialog j1e")).append(jsonexception).toString());
        }
    }
}
