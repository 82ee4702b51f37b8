package com.galtaLin.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galtaLin.data.Driver;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.fragments.listeners.ProfileListener;

import java.util.ArrayList;

/**
 * The rows of the blocked-drivers page of the account profile: one name per blocked driver.
 */
public final class BlockedDriversAdapter extends TwoLineAdapter
{
	final ProfileListener listener;
	final ProgressHelper progressHelper;

	public BlockedDriversAdapter(Context context, ArrayList drivers, ProfileListener listener, ProgressHelper progressHelper)
	{
		super(context, drivers);
		this.listener = listener;
		this.progressHelper = progressHelper;
	}

	@Override
	final void bind(Object item, TextView nameText, TextView unusedText)
	{
		nameText.setText(((Driver) item).name);
		unusedText.setVisibility(View.GONE);
	}
}
