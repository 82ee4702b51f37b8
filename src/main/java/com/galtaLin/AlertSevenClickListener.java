package com.galtaLin;

import android.view.View;

final class AlertSevenClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertSevenClickListener(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(7);
    }
}
