package com.galtaLin;

final class AlertBlockDriverRunnable
    implements Runnable
{
    final AlertActivity activity;

    AlertBlockDriverRunnable(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void run()
    {
        AlertActivity.titleView.setText(activity.getString(R.string.postRideBlockDriverTitle));
        AlertActivity.bodyView.setText(activity.getString(R.string.postRideBlockDriverBody));
        AlertActivity.positiveButton.setText("Block Driver");
        AlertActivity.negativeButton.setText("Don't Block");
    }
}
