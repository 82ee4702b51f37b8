package com.galtaLin;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import com.f.util.SpLogger;
import com.galtaLin.data.PaymentState;

final class WebviewPostRequestRunnable
    implements Runnable
{
    final WebviewLoadRunnable owner;

    WebviewPostRequestRunnable(WebviewLoadRunnable webviewloadrunnable)
    {
        this.owner = webviewloadrunnable;
    }

    @Override
    public final void run()
    {
        try
        {
            ArrayList arraylist = new ArrayList();
            arraylist.add(new BasicNameValuePair("username", PaymentState.lastFourDigits));
            arraylist.add(new BasicNameValuePair("password", PaymentState.cardholderName));
            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(WebviewActivity.url);
            httppost.setEntity(new UrlEncodedFormEntity(arraylist, "UTF-8"));
            HttpResponse httpresponse = defaulthttpclient.execute(httppost);
            BasicResponseHandler basicresponsehandler = new BasicResponseHandler();
            String responseBody = basicresponsehandler.handleResponse(httpresponse);
            owner.activity.handler.post(new WebviewLoadDataRunnable(this, httppost, responseBody));
            return;
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            SpLogger.logError(this, unsupportedencodingexception);
            return;
        }
        catch(ClientProtocolException clientprotocolexception)
        {
            SpLogger.logError(this, clientprotocolexception);
            return;
        }
        catch(IOException ioexception)
        {
            SpLogger.logError(this, ioexception);
        }
    }

}
