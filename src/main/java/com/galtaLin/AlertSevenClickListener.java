package com.galtaLin;

import android.view.View;

final class AlertSevenClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertSevenClickListener(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(7);
    }
}
