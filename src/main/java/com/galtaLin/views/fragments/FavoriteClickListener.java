/*
 * Handles clicks on the favorite checkbox of a DriverProfileFragment2 and mirrors
 * BlockClickListener. Checking favorite clears block, restyles both toggles, and broadcasts
 * "end_ride_favorite_key" with value 1. Unchecking restyles only favorite and sends the block
 * extras with value 0, the same intent BlockClickListener sends when block is unchecked.
 */
package com.galtaLin.views.fragments;

import android.content.Intent;
import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.R;

final class FavoriteClickListener implements View.OnClickListener {

final DriverProfileFragment2 fragment;
	
	FavoriteClickListener(DriverProfileFragment2 fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.favoriteToggle.isChecked()) {
			// Favorite and block exclude each other; checking one always clears the other.
			fragment.blockToggle.setChecked(false);
			fragment.blockToggle
					.setText(fragment.getString(R.string.rate_block_no));
			fragment.blockToggle
					.setTextColor(fragment.getResources()
					.getColor(
							R.color.G1_25));
			fragment.favoriteToggle
					.setText(fragment.getString(R.string.rate_favorite));
			fragment.favoriteToggle
					.setTextColor(fragment.getResources()
							.getColor(
									R.color.G1_75));

			final Intent favoriteIntent = new Intent(
					"end_ride_favorite_block");
			favoriteIntent
					.putExtra(
							"end_ride_favorite_block",
							"end_ride_favorite_toggle");
			// Same extra and value that setupToggles sends for a driver already marked favorite.
			favoriteIntent
					.putExtra(
							"end_ride_favorite_key",
							1);

			android.support.v4.content.LocalBroadcastManager.getInstance(fragment.getActivity())
					.sendBroadcast(favoriteIntent);
			SpLogger.logDebug(this,
					"driverAcceptProfile send receiver ");

		} else {
			// Only the favorite label and colour change here; blockToggle is left as it is.
			fragment.favoriteToggle
					.setText(fragment.getString(R.string.rate_favorite_no));
			fragment.favoriteToggle
					.setTextColor(fragment.getResources()
							.getColor(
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
