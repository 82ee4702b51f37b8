package com.galtaLin;

import android.view.MotionEvent;
import android.view.View;

final class WebviewTouchListener
    implements android.view.View.OnTouchListener
{
    final WebviewActivity activity;

    WebviewTouchListener(WebviewActivity webviewActivity)
    {
        this.activity = webviewActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        default:
            return false;

        case 0:
        case 1:
            if(!view.hasFocus())
                view.requestFocus();
            break;
        }
        return false;
    }
}
