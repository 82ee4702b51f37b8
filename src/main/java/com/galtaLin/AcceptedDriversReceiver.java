package com.galtaLin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.RideSurvey;
import com.galtaLin.util.AppConstants;

final class AcceptedDriversReceiver extends BroadcastReceiver
{
    final ShareRideActivity activity;

    AcceptedDriversReceiver(ShareRideActivity shareRideActivity)
    {
        super();
        this.activity = shareRideActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if(AppConstants.updateShareRideAction.equals(intent.getAction()))
        {
            SpLogger.logDebug(this, "Received a Constants.ACTION_UPDATE_ACCEPTED_DRIVERS broadcast");
            if(ManagerHolder.getInstance().getRideManager().getRidePayment().shareStatus == 1)
                activity.shareRideSwitch.setChecked(true);
            else
            if(ManagerHolder.getInstance().getRideManager().getRidePayment().shareStatus == -1)
                activity.shareRideSwitch.setChecked(false);
            else
                ManagerHolder.getInstance();
        } else
        {
            SpLogger.logDebug(this, (new StringBuilder("EndRideRating receiver fav|block")).append(RideSurvey.ratingCount).append(" ").append(RideSurvey.selectedBetter).toString());
        }
    }
}
