package com.galtaLin;

final class AlertSetTextRunnable
    implements Runnable
{
    final AlertActivity activity;

    AlertSetTextRunnable(AlertActivity alertactivity)
    {
        this.activity = alertactivity;
    }

    @Override
    public final void run()
    {
        AlertActivity.titleView.setText(activity.titleText);
        AlertActivity.bodyView.setText(activity.bodyText);
        AlertActivity.singleButton.setText(activity.buttonText);
    }
}
