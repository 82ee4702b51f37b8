package com.galtaLin;

import android.widget.TextView;

final class TextViewSetTextRunnable
    implements Runnable
{
    final WebviewActivity activity;
    final String text;
    final TextView view;

    TextViewSetTextRunnable(WebviewActivity webviewactivity, TextView textview, String s)
    {
        this.activity = webviewactivity;
        this.view = textview;
        this.text = s;
    }

    @Override
    public final void run()
    {
        view.setText(text);
    }
}
