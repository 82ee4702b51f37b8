package com.galtaLin;

import android.view.View;

final class AlertEightClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertEightClickListener(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(8);
    }
}
