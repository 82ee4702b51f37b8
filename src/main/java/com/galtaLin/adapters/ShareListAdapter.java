/*
 * Supplies single-layout rows for a share list, each bound from a NameCount item whose name is the
 * label and whose count is used as a drawable id for the icon. getView inflates share_list_item
 * only when there is no view to reuse, then binds icon and label on each call.
 */
package com.galtaLin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.libs.util.DebugLog;
import com.cynerix.libs.util.StringUtils;
import com.cynerix.libs.views.config.NameCount;
import com.galtaLin.R;

import java.util.ArrayList;

/**
 * 
 * this is the adapter for the share list display
 * 
 */
public final class ShareListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Every entry must be a NameCount, since getView casts each one without checking its type.
	 */
	private ArrayList items;

	/**
	 * 
	 * Constructor for ShareListAdapter
	 * 
	 */
	public ShareListAdapter(Context context, ArrayList items) {
		DebugLog.silence(this);

		this.context = context;
		this.items = items;
	}

	/**
	 * fetches number of items
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * item fetcher
	 */
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * unused but required
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * XML view generator
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DebugLog.logDebug(this, "Menu getView " + position + " " + convertView);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			DebugLog.logDebug(this, "Menu menu_list_item");
			convertView = inflater.inflate(R.layout.share_list_item, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.menu_item_icon);
		TextView label = (TextView) convertView.findViewById(R.id.menu_item_label);
		// Items with an empty name are not bound, so such a row keeps whatever the reused view
		// last showed, or the layout's own content when freshly inflated.
		if (!StringUtils.isEmpty(((NameCount) items.get(position)).name)) {
			icon.setImageResource(((NameCount) items.get(position)).count);
			label.setText(((NameCount) items.get(position)).name);
		}

		return convertView;
	}
}
