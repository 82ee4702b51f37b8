package com.galtaLin;

import android.view.View;

final class WebviewBackClickListener
    implements android.view.View.OnClickListener
{
    final WebviewActivity activity;

    WebviewBackClickListener(WebviewActivity webviewActivity)
    {
        this.activity = webviewActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }
}
