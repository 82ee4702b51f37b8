package com.galtaLin.views.fragments;

import android.webkit.WebView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import com.galtaLin.data.PaymentState;
import com.galtaLin.util.AppConfig;

final class LoadTermsPageTask implements Runnable {
    final TermsFragment fragment;

    LoadTermsPageTask(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            List params = new ArrayList();
            BasicNameValuePair usernamePair = new BasicNameValuePair("username", PaymentState.lastFourDigits);
            params.add(usernamePair);
            BasicNameValuePair passwordPair = new BasicNameValuePair("password", PaymentState.cardholderName);
            params.add(passwordPair);
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(this.fragment.url);
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            BasicResponseHandler handler = new BasicResponseHandler();
            String html = handler.handleResponse(response);
            WebView webView = this.fragment.webView;
            URI uri = post.getURI();
            String baseUrl = uri.toString();
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", (String) null);
        } catch (UnsupportedEncodingException e) {
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
        } catch (ClientProtocolException e) {
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            if (AppConfig.debugMode) {
                e.printStackTrace();
            }
        }

    }
}
