package com.galtaLin;

final class WebviewProgressShowRunnable
    implements Runnable
{
    final WebviewProgressHost owner;

    WebviewProgressShowRunnable(WebviewProgressHost paramWebviewProgressHost)
    {
        owner = paramWebviewProgressHost;
    }

    @Override
    public final void run()
    {
        WebviewActivity.progressBar.setVisibility(8);
        WebviewActivity.errorView.setVisibility(0);
    }
}
