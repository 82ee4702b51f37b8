package com.galtaLin;

import android.view.View;
import android.widget.AdapterView;

final class ActivityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final NewMainActivity activity;

    private ActivityItemClickListener(NewMainActivity newmainactivity)
    {
        this.activity = newmainactivity;
    }

    ActivityItemClickListener(NewMainActivity mainactivity, byte ignored)
    {
        this(mainactivity);
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        NewMainActivity.openNavigationItem(activity, i);
    }
}
