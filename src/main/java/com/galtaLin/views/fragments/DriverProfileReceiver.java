/*
 * Dispatches the broadcasts that DriverProfileFragment2 registers it for. An accepted-driver
 * update refreshes the whole profile. Any other intent must carry a string extra
 * "end_ride_favorite_key" naming a display request: show the favorite toggle, show the block
 * toggle, or hide the favorite toggle view. Unknown key values fall through with no effect.
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.f.util.SpLogger;
import com.galtaLin.R;
import com.galtaLin.util.AppConstants;

final class DriverProfileReceiver extends BroadcastReceiver {

	/**
	 * The fragment whose views and toggle fields every branch changes.
	 */
	final DriverProfileFragment2 fragment;

	DriverProfileReceiver(DriverProfileFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		SpLogger.logDebug(this, "mMessageReceiver onReceive");
		// The action check comes first, so an update intent is never read for the favorite key.
		if (AppConstants.updateAcceptedDriverAction
				.equals(intent.getAction())) {
			SpLogger.logDebug(this,
					"Received a Constants.ACTION_UPDATE_ACCEPTED_DRIVERS broadcast");
			fragment.refreshProfile();
		} else if (intent
				.getStringExtra("end_ride_favorite_key") == null) {
			// The extra is read as a String, so an intent whose key holds another type also ends
			// here.
			SpLogger.logError(this, "Favorite key is null");
		} else {

			// For toggle buttons onscreen
			final String key = intent
					.getStringExtra("end_ride_favorite_key");
			SpLogger.logDebug(this, "DriverAcceptProfile receiver " + key);

			if (key
					.equals("end_ride_favorite_display")) {
				SpLogger.logDebug(this,
						"check if server sends favorite flag"
								+ (fragment.getView() != null
										&& fragment.getView().findViewById(R.id.stub_end_ride_driver_fav) != null));
				SpLogger.logDebug(fragment, "called");
				// The return value is ignored; the lines below need favoriteToggle and
				// blockToggle, which are set only when the favorite stub was found now or in an
				// earlier call.
				fragment.setupToggles();

				fragment.favoriteToggle.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE, so the hidden block toggle keeps its space in the
				// layout.
				fragment.blockToggle.setVisibility(View.INVISIBLE);

				if (fragment.favoriteToggle.isChecked())
					fragment.favoriteToggle
							.setText(fragment.getString(R.string.rate_favorite));
				else
					fragment.favoriteToggle
							.setText(fragment.getString(R.string.rate_favorite_no));

			} else if (key
					.equals("end_ride_block_display")) {
				fragment.setupToggles();

				// The mirror of the favorite case: only the block toggle shows, and its label
				// follows its checked state.
				fragment.favoriteToggle.setVisibility(View.INVISIBLE);
				fragment.blockToggle.setVisibility(View.VISIBLE);

				if (fragment.blockToggle.isChecked())
					fragment.blockToggle.setText(fragment
							.getString(R.string.rate_block));
				else
					fragment.blockToggle.setText(fragment
							.getString(R.string.rate_block_no));

				if (fragment.getView() != null) {
					final ImageView image = (ImageView) fragment.getView()
							.findViewById(R.id.favorite_driver_on_road);

					// In block display the on-road favorite marker is removed regardless of the
					// driver's favorite flag.
					image.setVisibility(View.GONE);
				}
				SpLogger.logDebug(this,
						"check if server sends favorite flag"
								+ (fragment.getView() != null
										&& fragment.getView().findViewById(R.id.stub_end_ride_driver_fav) != null));
			} else if (key
					.equals("end_ride_hide_favorite_toggle")) {
				// Both the view and the target child are checked, so this request is a no-op when
				// either is missing.
				if ((fragment.getView() != null)
						&& (fragment.getView()
								.findViewById(R.id.end_ride_favorite_toggle) != null)) {
					fragment.getView().findViewById(R.id.end_ride_favorite_toggle)
							.setVisibility(View.GONE);
				}
				SpLogger.logDebug(this,
						"check if server sends favorite flag"
								+ (fragment.getView() != null
										&& fragment.getView().findViewById(R.id.stub_end_ride_driver_fav) != null));
			}

		}
	}
}
