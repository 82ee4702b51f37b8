package com.galtaLin;

final class AlertSetTextRunnableB
    implements Runnable
{
    final AlertActivity activity;

    AlertSetTextRunnableB(AlertActivity alertActivity)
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
