package com.galtaLin;

final class WebviewProgressShowRunnable
    implements Runnable
{
    final WebviewClient owner;

    WebviewProgressShowRunnable(WebviewClient paramWebviewClient)
    {
        owner = paramWebviewClient;
    }

    @Override
    public final void run()
    {
        WebviewActivity.progressBar.setVisibility(8);
        WebviewActivity.errorView.setVisibility(0);
    }
}
