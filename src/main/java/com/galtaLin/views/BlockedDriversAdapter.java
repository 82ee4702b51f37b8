package com.galtaLin.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaLin.R;
import com.galtaLin.data.Driver;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.fragments.listeners.ProfileListener;

import java.util.ArrayList;

/**
 * The rows of the blocked-drivers page of the account profile: one name per blocked driver. It
 * reads the list it is given, so notifyDataSetChanged shows changes made to that list.
 */
public final class BlockedDriversAdapter extends BaseAdapter
{
	private final Context context;
	private final ArrayList drivers;
	final ProfileListener listener;
	final ProgressHelper progressHelper;

	public BlockedDriversAdapter(Context context, ArrayList drivers, ProfileListener listener, ProgressHelper progressHelper)
	{
		this.context = context;
		this.drivers = drivers;
		this.listener = listener;
		this.progressHelper = progressHelper;
	}

	@Override
	public final int getCount()
	{
		return drivers.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return drivers.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_view, parent, false);
		}
		Driver driver = (Driver) drivers.get(position);
		((TextView) convertView.findViewById(R.id.nameText)).setText(driver.name);
		convertView.findViewById(R.id.phoneText).setVisibility(View.GONE);
		return convertView;
	}
}
