package com.galtaLin;

final class WebviewProgressFinishedRunnable
    implements Runnable
{
    final WebviewChromeClient owner;

    WebviewProgressFinishedRunnable(WebviewChromeClient webviewchromeclient)
    {
        this.owner = webviewchromeclient;
    }

    @Override
    public final void run()
    {
        WebviewActivity.progressBar.setVisibility(8);
        if(!owner.activity.pageLoaded)
        {
            WebviewActivity.webView.setVisibility(0);
            return;
        } else
        {
            WebviewActivity.errorView.setVisibility(0);
            return;
        }
    }
}
