package com.galtaLin;

import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.PublishState;

final class ShareLinkCallback implements com.cynerix.libs.network.ResponseCallback
{
    final NewMainActivity activity;

    ShareLinkCallback(NewMainActivity newmainactivity)
    {
        this.activity = newmainactivity;
    }

    @Override
    public final void onError(com.a.a.ac volleyError)
    {
        com.f.util.SpLogger.logError(this, (new StringBuilder("from getshare link:")).append(volleyError.getLocalizedMessage()).toString());
        NewMainActivity.access$600(activity);
    }

    @Override
    public final void onSuccess(d.b.c_2 jsonobject)
    {
        try
        {
            com.f.util.SpLogger.logDebug(this, (new StringBuilder("get shareLink:")).append(jsonobject.toString()).toString());
            if(jsonobject.b("success"))
            {
                PublishState.eta = jsonobject.h("Eta");
                PublishState.shareLink = jsonobject.h("shareLink");
                PublishState.appLink = jsonobject.h("appLink");
                try
                {
                    PublishState.messageDefault = jsonobject.f("message").h("default");
                    PublishState.messageTitle = jsonobject.f("message").h("title");
                }
                catch(d.b.b_2 jsonexception1)
                {
                    PublishState.messageDefault = String.format(ManagerHolder.getInstance().getContext().getString(R.string.shareRideMessageDefault), new Object[] {
                        PublishState.eta, PublishState.shareLink
                    });
                    PublishState.messageTitle = ManagerHolder.getInstance().getContext().getString(R.string.shareRideMessageTitle);
                }
                NewMainActivity.access$500(activity, PublishState.messageTitle, PublishState.messageDefault);
            }
            NewMainActivity.access$600(activity);
        }
        catch(d.b.b_2 jsonexception)
        {
            jsonexception.printStackTrace();
            com.f.util.SpLogger.logError(this, jsonexception);
        }
    }
}
