package com.galtaLin;

import android.content.Intent;
import android.net.Uri;

import com.f.util.SpLogger;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.init.ShareHelper;
import com.galtaLin.util.ProgressHelper;
import org.json.JSONException;
import org.json.JSONObject;

final class SharePublishCallback
    implements com.cynerix.libs.network.ResponseCallback
{
    final ShareActivity activity;
    final int option;

    SharePublishCallback(ShareActivity shareActivity, int option)
    {
        this.activity = shareActivity;
        this.option = option;
    }

    @Override
    public final void onError(com.android.volley.VolleyError error)
    {
        ProgressHelper.showLongToast(this.activity.getApplicationContext(), this.activity.getString(R.string.asyncResponseOnFailure));
        activity.shareHelper.hideProgress2();
    }

    @Override
    public final void onSuccess(JSONObject response)
    {
        activity.shareHelper.hideProgress2();
        SpLogger.logDebug(this, (new StringBuilder("DebugU: publishShareResponse - ")).append(response).toString());
        try
        {
            if(response.getBoolean("success"))
            {
                Intent intent;
                if(option == 0)
                {
                    intent = new Intent("android.intent.action.SENDTO");
                    intent.putExtra("sms_body", ShareActivity.smsBody);
                    intent.putExtra("data", ShareActivity.smsBody);
                    intent.putExtra("pdudata", ShareActivity.smsBody);
                    intent.setData(Uri.parse("smsto:"));
                    intent.setFlags(0x50880000);
                    ShareHelper.startShareChooser(activity, intent, "SMS");
                }
                else if(option == 1)
                {
                    intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.SUBJECT", ShareActivity.emailTitle);
                    intent.putExtra("android.intent.extra.TEXT", ShareActivity.emailBody);
                    intent.putExtra("compose_mode", true);
                    intent.setType("plain/text");
                    intent.setFlags(0x50880000);
                    ShareHelper.startShareChooser(activity, intent, "Email");
                }
                else if(option == 2)
                {
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setAction("android.intent.action.SEND");
                    intent.setFlags(0x50880000);
                    intent.setType("text/plain");
                    intent.setClassName("com.facebook.katana", "com.facebook.katana.ShareLinkActivity");
                    intent.setFlags(0x50880000);
                    intent.putExtra("android.intent.extra.TEXT", ShareActivity.socialTitle);
                    ShareHelper.startShareChooser(activity, intent, "Facebook");
                }
                else if(option == 4)
                {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setAction("android.intent.action.SEND");
                    intent.setFlags(0x50880000);
                    intent.setType("text/plain");
                    intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                    intent.putExtra("android.intent.extra.TEXT", ShareActivity.socialTitle);
                    ShareHelper.startShareChooser(activity, intent, "Twitter");
                }
            }
            else if(LoginActivity.isInvalidCredentialsMessage(response.getString("reason")))
            {
                ActivityLauncher.openLogin(activity, 2);
            }
        }
        catch(JSONException e)
        {
            SpLogger.logDebug(this, (new StringBuilder("DebugU: publish exception - ")).append(e).toString());
            ActivityLauncher.openLogin(activity, 2);
        }
    }
}
