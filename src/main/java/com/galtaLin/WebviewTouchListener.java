package com.galtaLin;

import android.view.MotionEvent;
import android.view.View;

final class WebviewTouchListener
    implements android.view.View.OnTouchListener
{
    final WebviewActivity activity;

    WebviewTouchListener(WebviewActivity webviewactivity)
    {
        this.activity = webviewactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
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
