package com.galtaLin;

import android.view.View;

final class AlertDismissClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertDismissClickListener(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(-1);
    }
}
