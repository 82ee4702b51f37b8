package com.galtaLin;

import android.view.View;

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
        WebviewActivity.progressBar.setVisibility(View.GONE);
        WebviewActivity.errorView.setVisibility(View.VISIBLE);
    }
}
