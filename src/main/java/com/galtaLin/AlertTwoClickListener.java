package com.galtaLin;

import android.view.View;

final class AlertTwoClickListener
    implements android.view.View.OnClickListener
{
    final AlertActivity activity;

    AlertTwoClickListener(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finishWithResult(2);
    }
}
