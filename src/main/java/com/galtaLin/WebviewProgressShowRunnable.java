package com.galtaLin;

import android.view.View;

final class WebviewProgressShowRunnable
    implements Runnable
{
    final WebviewClient owner;

    WebviewProgressShowRunnable(WebviewClient client)
    {
        owner = client;
    }

    @Override
    public final void run()
    {
        WebviewActivity.progressBar.setVisibility(View.GONE);
        WebviewActivity.errorView.setVisibility(View.VISIBLE);
    }
}
