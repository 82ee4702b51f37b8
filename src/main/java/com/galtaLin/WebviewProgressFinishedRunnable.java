package com.galtaLin;

import android.view.View;

final class WebviewProgressFinishedRunnable
    implements Runnable
{
    final WebviewChromeClient owner;

    WebviewProgressFinishedRunnable(WebviewChromeClient chromeClient)
    {
        this.owner = chromeClient;
    }

    @Override
    public final void run()
    {
        WebviewActivity.progressBar.setVisibility(View.GONE);
        if(!owner.activity.pageLoaded)
        {
            WebviewActivity.webView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            WebviewActivity.errorView.setVisibility(View.VISIBLE);
            return;
        }
    }
}
