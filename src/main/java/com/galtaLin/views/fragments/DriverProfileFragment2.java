/*
 * Shows the pending ride's driver: first name, a vehicle line, photo, a favorite marker and, in
 * on-ride mode, the price, all read from ManagerHolder's ride manager. onCreateView takes the mode
 * from the arguments, and onActivityCreated fills the views through refreshProfile before
 * registering DriverProfileReceiver; onDestroyView unregisters it. The receiver calls
 * refreshProfile again on driver updates and calls setupToggles for end-ride display requests.
 * setupToggles binds the favorite and block checkboxes and attaches the two click listeners, which
 * work directly on the package-private toggle fields.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.DriverCarouselKeys;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.data.Driver;

public final class DriverProfileFragment2 extends BaseFragment {

	/**
	 * Set only by the one-argument constructor. When the framework recreates the fragment through
	 * the no-argument constructor, it stays null and refreshProfile sends nothing.
	 */
	private ResultReceiver resultReceiver;

	/**
	 * Compared with DriverCarouselKeys.profileOnRideKey to pick the layout. On-ride mode shows the
	 * price, and every other mode shows the blurred vehicle background and the shifted container.
	 */
	private String profileMode = "";

	/**
	 * Package-private so the click listeners and the receiver can use them; both stay null until
	 * setupToggles finds stub_end_ride_driver_fav.
	 */
	CheckBox favoriteToggle;
	CheckBox blockToggle;

	public DriverProfileFragment2() {
		super();
	}

	public DriverProfileFragment2(ResultReceiver resultReceiver) {
		super();
		this.resultReceiver = resultReceiver;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		SpLogger.logDebug(this, "called");

		if (getArguments() != null) {
			SpLogger.logDebug(this, "profile fragment onCreateView init log"
					+ getArguments().toString());
			// profileMode keeps its previous value when the arguments have no entry for stateKey.
			if (getArguments().getString(DriverCarouselKeys.stateKey) != null) {
				profileMode = getArguments().getString(DriverCarouselKeys.stateKey);
			}
		}
		 
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(com.galtaLin.R.layout.accept_request_driver_profile, container, false);

	}
	
	@Override
	public void onAttach(Activity activity) {
		SpLogger.logDebug(this, "called");
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		SpLogger.logDebug(this, "called");
		super.onDetach();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		SpLogger.logDebug(this, "called");
		super.onActivityCreated(savedInstanceState);

		// Runs before the receiver is registered, so the first draw comes from the current pending
		// ride and later updates arrive by broadcast.
		refreshProfile();

		final IntentFilter intentFilter = new IntentFilter(
				"end_ride_favorite_key");
		intentFilter
				.addAction(AppConstants.updateAcceptedDriverAction);

		// Paired with the call in onDestroyView(), which passes the same toggleReceiver instance; both must
		// use that one object.
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity())
				.registerReceiver(toggleReceiver, intentFilter);

	}


	/**
	 * Listens for accepted driver updates and favorite/block toggle broadcasts
	 *
	 * */
	private BroadcastReceiver toggleReceiver = new DriverProfileReceiver(this);

	/**
	 * Every section rechecks the selected driver and getView(), so a missing driver or view leaves that
	 * part untouched instead of throwing. The profile-loaded code is sent at the end in every
	 * case.
	 */
	final void refreshProfile() {

		SpLogger.logDebug(this, "called");

		// set driver profile page

		SpLogger.logDebug(this, "called");
		if ((ManagerHolder.getInstance().getRideManager().getPendingRide() != null)
				&& (getView() != null)) {
			TextView textView = (TextView) getView()
					.findViewById(com.galtaLin.R.id.driverName);
			String name = ManagerHolder.getInstance().getRideManager()
					.getPendingRide().name;
			// Keeps the text before the first space: "Ana Maria Lopez" gives "Ana", while a name
			// that starts with a space gives an empty string.
			String firstname = name.split(" ")[0];
			textView.setText(firstname);
			SpLogger.logDebug(this, "profile fragment driver name");

			// Any mode other than on-ride gets the blurred vehicle backdrop and a hidden divider.
			if (!profileMode
					.equals(DriverCarouselKeys.profileOnRideKey)) {

				ImageView mBlurTemplate = (ImageView) getView()
						.findViewById(com.galtaLin.R.id.endride_blur_background);
				mBlurTemplate.setVisibility(View.VISIBLE);

				// Passes the pending ride's driver id, vehicle picture URL and image timestamp
				// together with mBlurTemplate.
				ManagerHolder.getInstance().getAccount()
						.loadDriverImages(
								ManagerHolder.getInstance().getRideManager()
										.getPendingRide().driverId,
								ManagerHolder.getInstance().getRideManager()
										.getPendingRide().vehiclePicUrl,
								ManagerHolder.getInstance().getRideManager()
										.getPendingRide().imageTimestamp, null,
								mBlurTemplate, false, false);

				getView()
						.findViewById(com.galtaLin.R.id.endride_blur_background_shim)
						.setVisibility(View.VISIBLE);

				ImageView mBlurGradient = (ImageView) getView()
						.findViewById(com.galtaLin.R.id.endride_blur_background_gradient);
				mBlurGradient.setVisibility(View.VISIBLE);

				((ImageView) getView().findViewById(com.galtaLin.R.id.divider))
						.setVisibility(View.INVISIBLE);

				RelativeLayout mLayout = (RelativeLayout) getView()
						.findViewById(com.galtaLin.R.id.profile_container);
				RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mLayout
						.getLayoutParams();
				// LayoutParams margins are in pixels, so this value is not scaled by screen
				// density.
				mLayoutParams.topMargin = 75;
				mLayout.setLayoutParams(mLayoutParams);

			}

		}

		SpLogger.logDebug(this, "called");
		if ((ManagerHolder.getInstance().getRideManager().getPendingRide() != null)
				&& (getView() != null)) {
			final TextView carModel = (TextView) getView()
					.findViewById(com.galtaLin.R.id.vehicleInfo);
			final Driver driver = ManagerHolder.getInstance().getRideManager()
					.getPendingRide();

			String year = "";
			// Only a four-digit year is shown, as an apostrophe and its last two digits: 2015
			// gives "'15 ", while 0 gives "0", which has length 1 and adds nothing.
			if (Integer.toString(driver.carYear).length() == 4) {
				year = "'"
						+ Integer.toString(driver.carYear).trim()
								.substring(2) + " ";
			}
			// For year 2015 and colour "blue", the text starts "'15 BLUE " and is followed by make
			// and model, all upper-cased.
			final String subtitle = (year + driver.carColor + " " + driver.carMake + " " + driver.carModel)
					.toUpperCase();

			carModel.setText(subtitle);

			SpLogger.logDebug(this, "profile fragment car year: "+driver.carYear);

			SpLogger.logDebug(this, "profile fragment car details: " + year + "|"
					+ driver.carColor + " " + driver.carMake + " " + driver.carModel);
		}

		SpLogger.logDebug(this, "called");
		if ((ManagerHolder.getInstance().getRideManager().getPendingRide() != null)
				&& (getView() != null)) {

			ImageView pic = (ImageView) getView()
					.findViewById(com.galtaLin.R.id.profilePic);
			// Same driver id and image timestamp as the backdrop above, but with the photo URL and
			// the profilePic view.
			ManagerHolder.getInstance().getAccount()
					.loadImage(
							ManagerHolder.getInstance().getRideManager()
									.getPendingRide().driverId,
							ManagerHolder.getInstance().getRideManager()
									.getPendingRide().photoUrl,
							ManagerHolder.getInstance().getRideManager()
									.getPendingRide().imageTimestamp, pic, null,
							false);
		}

		SpLogger.logDebug(this, "set favorite");
		if ((ManagerHolder.getInstance().getRideManager().getPendingRide() != null)
				&& (getView() != null)) {
			final ImageView image = (ImageView) getView()
					.findViewById(com.galtaLin.R.id.favorite_driver_on_road);

			final Driver driver = ManagerHolder.getInstance().getRideManager()
					.getPendingRide();
			// The marker follows the pending ride's favorite flag each time the profile is
			// refreshed.
			if (driver.favorite) {
				image.setVisibility(View.VISIBLE);

				SpLogger.logDebug(this, "isFavorite");

			} else {
				image.setVisibility(View.GONE);

				SpLogger.logDebug(this, "isFavorite");

			}
		}

		// among 3 states of profile fragment, only set ride cost for on ride
		// screen
		if (profileMode.equals(DriverCarouselKeys.profileOnRideKey)) {
			SpLogger.logDebug(this, "setRidePrice");
			if ((ManagerHolder.getInstance().getRideManager().getPendingRide() != null)
					&& (getView() != null)) {

				// The stub view may be missing from the hierarchy, so it is looked up before being
				// shown.
				if (getView()
						.findViewById(com.galtaLin.R.id.stub_driver_accept_ride_info) != null) {
					getView().findViewById(
							com.galtaLin.R.id.stub_driver_accept_ride_info)
							.setVisibility(View.VISIBLE);
				}
				final TextView estimateText = (TextView) getView()
						.findViewById(com.galtaLin.R.id.ride_price);
				final int fare = ManagerHolder.getInstance().getRideManager()
						.getPendingRide().price;
				SpLogger.logDebug(this, "select Driver price: "+fare);
				final int rideCost = fare;
				SpLogger.logDebug(this, "got ride price " + rideCost);
				// A negative price leaves the previous text in place; 0 is shown as "0".
				if (rideCost >= 0) {
					estimateText.setText(Integer
							.toString(rideCost));
				}
			}

			SpLogger.logDebug(this, "called");

		}

		// Sent even when no pending ride or view existed and nothing above was filled in.
		if (resultReceiver != null) {
			resultReceiver.send(AppConstants.code0, null);
		}

	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistered when the view goes away, since the receiver's handlers work on this
		// fragment's views and toggles.
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity())
				.unregisterReceiver(toggleReceiver);

	}


    /**
     * Returns true only when stub_end_ride_driver_fav exists in getView(); only then are the toggles
     * wired. Otherwise end_ride_favorite_toggle is made visible, and favoriteToggle and
     * blockToggle keep their earlier values.
     */
    boolean setupToggles() {
		SpLogger.logDebug(this, "called");
		
		// Stays false when there is no view or no favorite stub; the caller can test it for
		// whether the toggles were wired.
		boolean isEndRide = false;

		if ((getView() != null)
				&& (getView()
					.findViewById(com.galtaLin.R.id.stub_end_ride_driver_fav) != null)) {
				isEndRide = true;
				getView().findViewById(com.galtaLin.R.id.stub_end_ride_driver_fav)
						.setVisibility(View.VISIBLE);

			favoriteToggle = (CheckBox) getView()
					.findViewById(com.galtaLin.R.id.endRideFavoriteIcon);
			blockToggle = (CheckBox) getView()
					.findViewById(com.galtaLin.R.id.endRideBlockIcon);

				SpLogger.logDebug(this, "selected driver is :"+(ManagerHolder.getInstance().getRideManager().getPendingRide() != null && ManagerHolder.getInstance().getRideManager().getPendingRide().favorite));
				// For a driver already marked favorite, the toggles start with favorite checked
				// and block cleared, matching the click listeners' checked state.
				if ( ManagerHolder.getInstance().getRideManager().getPendingRide() != null && ManagerHolder.getInstance().getRideManager().getPendingRide().favorite) {
					SpLogger.logDebug(this, "called");
					blockToggle.setChecked(false);
					blockToggle.setText(getString(com.galtaLin.R.string.rate_block_no));
					blockToggle.setTextColor(getResources().getColor(com.galtaLin.R.color.G1_25));
					favoriteToggle.setChecked(true);
					favoriteToggle.setText(getString(com.galtaLin.R.string.rate_favorite));
					favoriteToggle.setTextColor(getResources().getColor(com.galtaLin.R.color.G1_75));

				// The action "end_ride_favorite_block" is not among toggleReceiver's filter
				// actions, so this broadcast does not come back into setupToggles.
				final Intent favoriteIntent = new Intent(
						"end_ride_favorite_block");
				favoriteIntent
				.putExtra(
						"end_ride_favorite_block",
						"end_ride_favorite_toggle");
				favoriteIntent
						.putExtra(
								"end_ride_favorite_key",
								1);
		
		// LocalBroadcastManager queues the intent and delivers it later on the main thread, not
		// inside this call.
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast( favoriteIntent);
		
		SpLogger.logDebug(this, "driverAcceptProfile send receiver ");

				}

				// set up the accessibility for toggle button in favorite and block
				if (ManagerHolder.getInstance().getRideManager().getPendingRide() != null) {

					SpLogger.logDebug(this, "set up the accessibility for toggle button in favorite and block");
					final Driver driver = ManagerHolder.getInstance().getRideManager()
							.getPendingRide();
					String name = driver.name;
					String firstname = name.split(" ")[0];
					String pay_favorite = ManagerHolder.getInstance().getContext()
							.getString(com.galtaLin.R.string.endRidePaymentFavoriteText)
							+ firstname;
					favoriteToggle.setContentDescription(pay_favorite);

					String pay_block = ManagerHolder.getInstance().getContext()
							.getString(com.galtaLin.R.string.endRidePaymentBlockText)
							+ firstname;
					blockToggle.setContentDescription(pay_block);
				}
		
				// setOnClickListener replaces any earlier listener, so repeated setupToggles calls
				// do not stack handlers.
				favoriteToggle
						.setOnClickListener(new FavoriteClickListener(this));
		
		            blockToggle
		                    .setOnClickListener(new BlockClickListener(this));

		} else {
			// Without the favorite stub, only the generic end_ride_favorite_toggle view is shown,
			// and the toggle fields are left as they were.
			if (getView() != null) {

			getView()
					.findViewById(
							com.galtaLin.R.id.end_ride_favorite_toggle)
					.setVisibility(View.VISIBLE);
			}
		}
		
		return isEndRide;
	}

}
