package com.galtaLin;

import org.apache.http.client.methods.HttpPost;

final class WebviewLoadDataRunnable
    implements Runnable
{
    final WebviewPostRequestRunnable owner;
    final HttpPost post;
    final String responseBody;

    WebviewLoadDataRunnable(WebviewPostRequestRunnable paramWebviewPostRequestRunnable, HttpPost paramHttpPost, String paramString)
    {
        owner = paramWebviewPostRequestRunnable;
        post = paramHttpPost;
        responseBody = paramString;
    }

    @Override
    public final void run()
    {
        WebviewActivity.webView.loadDataWithBaseURL(post.getURI().toString(), responseBody, "text/html", "UTF-8", null);
    }
}
