package com.galtaLin.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaLin.R;
import com.galtaLin.data.Driver;

import java.util.ArrayList;

/**
 * The rows of the favourite-drivers list: the driver's name over the car. Row n shows element n
 * of the list it is given, so a click's position indexes that same list.
 */
public final class FavoriteDriversAdapter extends BaseAdapter
{
	private final Context context;
	private final ArrayList drivers;

	public FavoriteDriversAdapter(Context context, ArrayList drivers)
	{
		this.context = context;
		this.drivers = drivers;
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
		((TextView) convertView.findViewById(R.id.phoneText)).setText(driver.carMake + " " + driver.carModel);
		return convertView;
	}
}
