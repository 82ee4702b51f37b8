package com.galtaLin;

import android.view.View;

final class AlertDriverCancelRunnable
    implements Runnable
{
    final AlertActivity activity;

    AlertDriverCancelRunnable(AlertActivity alertActivity)
    {
        this.activity = alertActivity;
    }

    @Override
    public final void run()
    {
        AlertActivity.titleView.setText(activity.getString(R.string.driverCancelTitle));
        AlertActivity.bodyView.setText(activity.getString(R.string.driverCancelBody));
        AlertActivity.topButton.setVisibility(View.GONE);
        AlertActivity.middleButton.setText(activity.getString(R.string.requestAgain));
        AlertActivity.bottomButton.setText("No Thanks");
    }
}
