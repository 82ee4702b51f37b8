package com.galtaLin;

import org.apache.http.client.methods.HttpPost;

final class WebviewLoadDataRunnable
    implements Runnable
{
    final WebviewPostRequestRunnable owner;
    final HttpPost post;
    final String responseBody;

    WebviewLoadDataRunnable(WebviewPostRequestRunnable postRunnable, HttpPost httpPost, String body)
    {
        owner = postRunnable;
        post = httpPost;
        responseBody = body;
    }

    @Override
    public final void run()
    {
        // A reply that arrives after the screen was destroyed has no view left to load into.
        if (WebviewActivity.webView != null)
            WebviewActivity.webView.loadDataWithBaseURL(post.getURI().toString(), responseBody, "text/html", "UTF-8", null);
    }
}
