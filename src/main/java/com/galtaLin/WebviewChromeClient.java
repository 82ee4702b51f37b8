package com.galtaLin;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebviewChromeClient extends WebChromeClient
{
    final WebviewActivity activity;

    WebviewChromeClient(WebviewActivity webviewActivity)
    {
        super();
        this.activity = webviewActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        if(newProgress == 100)
            activity.runOnUiThread(new WebviewProgressFinishedRunnable(this));
    }
}
