package com.galtaLin.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaLin.R;

import java.util.ArrayList;

/**
 * The rows of a list of the account's items in the two-line contacts row. It reads the list it is given, so
 * notifyDataSetChanged shows changes made to that list, and row n shows element n.
 */
public abstract class TwoLineAdapter extends BaseAdapter
{
	final Context context;
	private final ArrayList items;

	TwoLineAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
	}

	/** Fills the row's two lines from the item. */
	abstract void bind(Object item, TextView firstLine, TextView secondLine);

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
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
		bind(items.get(position), (TextView) convertView.findViewById(R.id.nameText),
				(TextView) convertView.findViewById(R.id.phoneText));
		return convertView;
	}
}
