package com.galtaLin;

import android.view.View;

final class AlertEightClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertEightClickListener(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(8);
    }
}
