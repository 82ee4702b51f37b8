package com.galtaLin;

import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.init.ActivityLauncher;

final class MarketStateClickListener
    implements android.view.View.OnClickListener
{
    final NewMainActivity activity;

    MarketStateClickListener(NewMainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view)
    {
        SpLogger.logDebug(this, (new StringBuilder("Current market place state:")).append(ManagerHolder.getInstance().getRideManager().getRideSettings().bookingState.toString()).toString());
        ActivityLauncher.openSearchAddress(1);
        ManagerHolder.getInstance().getRideManager().getRideRequest().setActive(false);
    }
}
