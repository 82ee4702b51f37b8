package com.galtaLin;

import android.view.View;

final class AlertNegativeClickListenerFive
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertNegativeClickListenerFive(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(-1);
    }
}
