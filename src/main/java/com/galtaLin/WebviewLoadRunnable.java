package com.galtaLin;

final class WebviewLoadRunnable
    implements Runnable
{
    final WebviewActivity activity;
    final int step;

    WebviewLoadRunnable(WebviewActivity webviewActivity, int loadStep)
    {
        super();
        activity = webviewActivity;
        step = loadStep;
    }

    @Override
    public final void run()
    {
        if(step == 2)
            new Thread(new WebviewPostRequestRunnable(this)).start();
        else
            WebviewActivity.webView.loadUrl(WebviewActivity.url);
    }
}
