package com.galtaLin;

import android.view.View;
import android.widget.AdapterView;

final class ActivityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final NewMainActivity activity;

    private ActivityItemClickListener(NewMainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    ActivityItemClickListener(NewMainActivity mainActivity, byte ignored)
    {
        this(mainActivity);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        NewMainActivity.openNavigationItem(activity, position);
    }
}
