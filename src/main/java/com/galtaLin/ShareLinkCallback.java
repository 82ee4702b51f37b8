package com.galtaLin;

import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.PublishState;
import org.json.JSONException;
import org.json.JSONObject;

final class ShareLinkCallback implements com.cynerix.libs.network.ResponseCallback
{
    final NewMainActivity activity;

    ShareLinkCallback(NewMainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public final void onError(com.android.volley.VolleyError volleyError)
    {
        com.f.util.SpLogger.logError(this, (new StringBuilder("from getshare link:")).append(volleyError.getLocalizedMessage()).toString());
        NewMainActivity.hideShareProgress(activity);
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        try
        {
            com.f.util.SpLogger.logDebug(this, (new StringBuilder("get shareLink:")).append(response.toString()).toString());
            if(response.getBoolean("success"))
            {
                PublishState.eta = response.getString("Eta");
                PublishState.shareLink = response.getString("shareLink");
                PublishState.appLink = response.getString("appLink");
                try
                {
                    PublishState.messageDefault = response.getJSONObject("message").getString("default");
                    PublishState.messageTitle = response.getJSONObject("message").getString("title");
                }
                catch(JSONException e)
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
        catch(JSONException e)
        {
            e.printStackTrace();
            com.f.util.SpLogger.logError(this, e);
            NewMainActivity.hideShareProgress(activity);
        }
    }
}
