/*
 * Shows a list of AddressInfo place results as rows of the search_address_row layout, each with a
 * name line and an address line. getView either reuses a recycled row along with the
 * PlaceRowHolder in its tag, or inflates a new row and stores a fresh holder on it.
 */
package com.galtaLin.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtaLin.R;
import com.galtaLin.model.AddressInfo;

import java.util.ArrayList;

public final class PlaceSearchAdapter extends ArrayAdapter {
	Context context;
	int rowLayoutId;
	ArrayList places = null;
	
	public PlaceSearchAdapter(Context context, ArrayList places) {
		super(context, R.layout.search_address_row, places);
		this.rowLayoutId = R.layout.search_address_row;
		this.context = context;
		this.places = places;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		PlaceRowHolder holder = null;
		
		if(row == null) {
			// The context passed to the constructor must be an Activity, because the layout
			// inflater is taken through this cast.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(rowLayoutId, parent, false);
			holder = new PlaceRowHolder(this);
			holder.nameView = (TextView)row.findViewById(R.id.placeItemName);
			holder.addressView = (TextView)row.findViewById(R.id.placeItemAddress);
			row.setTag(holder);
		}
		else {
			holder = (PlaceRowHolder)row.getTag();
		}
		
		// Each list item must be an AddressInfo, because the raw list is cast item by item.
		AddressInfo info = (AddressInfo)places.get(position);
		String name; 
		// An empty placeName falls back to addressLine, while a null placeName passes this check
		// and is used as it is.
		if (!"".equals(info.placeName))
			name = info.placeName;
		else
			name = info.addressLine;
			
		holder.nameView.setText(name);
		holder.addressView.setText(info.address);
		
		return row;
	}
}
