package com.galtaLin;

import android.widget.TextView;

final class TextViewSetTextRunnable
    implements Runnable
{
    final WebviewActivity activity;
    final String text;
    final TextView view;

    TextViewSetTextRunnable(WebviewActivity webviewActivity, TextView title, String header)
    {
        this.activity = webviewActivity;
        this.view = title;
        this.text = header;
    }

    @Override
    public final void run()
    {
        view.setText(text);
    }
}
