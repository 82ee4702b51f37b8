package com.galtaLin;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebviewChromeClient extends WebChromeClient
{
    final WebviewActivity activity;

    WebviewChromeClient(WebviewActivity webviewactivity)
    {
        super();
        this.activity = webviewactivity;
    }

    @Override
    public final void onProgressChanged(WebView webview, int i)
    {
        if(i == 100)
            activity.runOnUiThread(new WebviewProgressFinishedRunnable(this));
    }
}
