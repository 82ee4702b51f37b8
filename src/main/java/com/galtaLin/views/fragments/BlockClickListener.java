/*
 * Handles clicks on the block checkbox of a DriverProfileFragment2 and mirrors
 * FavoriteClickListener. It reads blockToggle's checked state after the click, restyles the
 * toggles to match, and sends a local broadcast with action "end_ride_favorite_block". That
 * broadcast carries "end_ride_block_key" set to 1 when blocked and 0 when not.
 */
package com.galtaLin.views.fragments;

import android.content.Intent;
import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.R;

final class BlockClickListener implements View.OnClickListener {

/**
 * Shared with the fragment; favoriteToggle and blockToggle must already be set by setupToggles
 * before any click arrives.
 */
final DriverProfileFragment2 fragment;
	
	BlockClickListener(DriverProfileFragment2 fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.blockToggle.isChecked()) {
			// Checking block clears favorite, so the two are never left checked together; the
			// reverse happens in FavoriteClickListener.
			fragment.favoriteToggle.setChecked(false);
			fragment.favoriteToggle
					.setText(fragment.getString(R.string.rate_favorite_no));
			fragment.favoriteToggle
					.setTextColor(fragment.getResources().getColor(
							R.color.G1_25));
			fragment.blockToggle
					.setText(fragment.getString(R.string.rate_block));
			fragment.blockToggle
					.setTextColor(fragment.getResources().getColor(
							R.color.G1_75));

			final Intent favoriteIntent = new Intent(
					"end_ride_favorite_block");
			favoriteIntent
					.putExtra(
							"end_ride_favorite_block",
							"end_ride_block_toggle");
			// 1 marks the driver as blocked; the unchecked branch below sends 0 under the same
			// key.
			favoriteIntent
					.putExtra(
							"end_ride_block_key",
							1);

			android.support.v4.content.LocalBroadcastManager.getInstance(fragment.getActivity())
					.sendBroadcast(favoriteIntent);
			SpLogger.logDebug(this,
					"driverAcceptProfile send receiver ");

		} else {
			// Unchecking block leaves favoriteToggle as it is, so favorite stays cleared until the
			// user checks it again.
			fragment.blockToggle
					.setText(fragment.getString(R.string.rate_block_no));
			fragment.blockToggle
					.setTextColor(fragment.getResources().getColor(
							R.color.G1_25));

			final Intent favoriteIntent = new Intent(
					"end_ride_favorite_block");
			favoriteIntent
					.putExtra(
							"end_ride_favorite_block",
							"end_ride_block_toggle");
			favoriteIntent
					.putExtra(
							"end_ride_block_key",
							0);

			android.support.v4.content.LocalBroadcastManager.getInstance(fragment.getActivity())
					.sendBroadcast(favoriteIntent);
			SpLogger.logDebug(this,
					"driverAcceptProfile send receiver ");

		}
	}
	
}
