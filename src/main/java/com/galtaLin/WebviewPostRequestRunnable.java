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

    WebviewPostRequestRunnable(WebviewLoadRunnable loadRunnable)
    {
        this.owner = loadRunnable;
    }

    @Override
    public final void run()
    {
        try
        {
            ArrayList formFields = new ArrayList();
            formFields.add(new BasicNameValuePair("username", PaymentState.lastFourDigits));
            formFields.add(new BasicNameValuePair("password", PaymentState.cardholderName));
            DefaultHttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(WebviewActivity.url);
            post.setEntity(new UrlEncodedFormEntity(formFields, "UTF-8"));
            HttpResponse httpResponse = client.execute(post);
            BasicResponseHandler responseHandler = new BasicResponseHandler();
            String responseBody = responseHandler.handleResponse(httpResponse);
            owner.activity.handler.post(new WebviewLoadDataRunnable(this, post, responseBody));
            return;
        }
        catch(UnsupportedEncodingException e)
        {
            SpLogger.logError(this, e);
            return;
        }
        catch(ClientProtocolException e)
        {
            SpLogger.logError(this, e);
            return;
        }
        catch(IOException e)
        {
            SpLogger.logError(this, e);
        }
    }

}
