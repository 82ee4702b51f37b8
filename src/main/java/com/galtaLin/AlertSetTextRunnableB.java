package com.galtaLin;

final class AlertSetTextRunnableB
    implements Runnable
{
    final AlertActivity activity;

    AlertSetTextRunnableB(AlertActivity alertactivity)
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
