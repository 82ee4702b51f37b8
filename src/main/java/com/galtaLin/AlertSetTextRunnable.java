package com.galtaLin;

final class AlertSetTextRunnable
    implements Runnable
{
    final AlertActivity activity;

    AlertSetTextRunnable(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void run()
    {
        AlertActivity.titleView.setText(activity.titleText);
        AlertActivity.bodyView.setText(activity.bodyText);
        AlertActivity.singleButton.setText(activity.buttonText);
    }
}
