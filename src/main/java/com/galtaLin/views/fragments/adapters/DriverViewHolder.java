/*
 * Caches the child views of one driver row, so that getView calls findViewById only when a row is
 * first inflated. getView stores the holder as the row's tag and reads it back when the view is
 * recycled.
 */
package com.galtaLin.views.fragments.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.libs.views.SCButton;

final class DriverViewHolder {
	DriverViewHolder(DriverListAdapter adapter) {
		this.adapter = adapter;
	}

	final DriverListAdapter adapter;
	TextView driverName;
	TextView driverCar;
	TextView tripEta;
	TextView tripCost;
	TextView tripEtaDesc;
	TextView tripCostId;
	TextView rideEndEta;
	TextView rideEndDesc;
	TextView driverUnavailable;
	TextView driverUnavailablePullRefresh;
	TextView bumperSticker;
	ImageView bumperStickerTail;
	ImageView driverIcon;
	ImageView shimBackground;
	View tripCostDivider;
	ImageView favoriteDriver;
	ImageView superDriver;
	SCButton requestButton;
	ImageView vehicleBackground;
	ImageView vehicleBackgroundColor;
	View backgroundShim;
}
