package com.galtaLin;

import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.PublishState;
import org.json.JSONException;
import org.json.JSONObject;

final class ShareLinkCallback implements com.cynerix.libs.network.ResponseCallback
{
    final NewMainActivity activity;

    ShareLinkCallback(NewMainActivity newmainactivity)
    {
        this.activity = newmainactivity;
    }

    @Override
    public final void onError(com.android.volley.VolleyError volleyError)
    {
        com.f.util.SpLogger.logError(this, (new StringBuilder("from getshare link:")).append(volleyError.getLocalizedMessage()).toString());
        NewMainActivity.hideShareProgress(activity);
    }

    @Override
    public final void onSuccess(JSONObject jsonobject)
    {
        try
        {
            com.f.util.SpLogger.logDebug(this, (new StringBuilder("get shareLink:")).append(jsonobject.toString()).toString());
            if(jsonobject.getBoolean("success"))
            {
                PublishState.eta = jsonobject.getString("Eta");
                PublishState.shareLink = jsonobject.getString("shareLink");
                PublishState.appLink = jsonobject.getString("appLink");
                try
                {
                    PublishState.messageDefault = jsonobject.getJSONObject("message").getString("default");
                    PublishState.messageTitle = jsonobject.getJSONObject("message").getString("title");
                }
                catch(JSONException jsonexception1)
                {
                    PublishState.messageDefault = String.format(ManagerHolder.getInstance().getContext().getString(R.string.shareRideMessageDefault), new Object[] {
                        PublishState.eta, PublishState.shareLink
                    });
                    PublishState.messageTitle = ManagerHolder.getInstance().getContext().getString(R.string.shareRideMessageTitle);
                }
                NewMainActivity.shareTrip(activity, PublishState.messageTitle, PublishState.messageDefault);
            }
            NewMainActivity.hideShareProgress(activity);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            com.f.util.SpLogger.logError(this, jsonexception);
            NewMainActivity.hideShareProgress(activity);
        }
    }
}
