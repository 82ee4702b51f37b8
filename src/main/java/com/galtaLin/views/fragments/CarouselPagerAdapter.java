package com.galtaLin.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galtaLin.util.DriverCarouselKeys;
import com.f.util.SpLogger;

/**
 * Supplies the three carousel pages; b() returns 3, which matches cases 0 to 2 in a().
 */
public final class CarouselPagerAdapter extends android.support.v4.app.ag {
	
	public CarouselPagerAdapter(android.support.v4.app.z fm) {
		super(fm);
		SpLogger.logDebug(this, "set up nestedFragmentPagerAdapter");
	}
	
	@Override
	public final Fragment a(int position) {
		SpLogger.logDebug(this, "getItem position: " + position);
		Fragment selectedFragment = null;
		Bundle carouselData = new Bundle();
		switch (position) {
			case 0:
				String carouselItemDescriptor = DriverCarouselKeys.carKey;
				Bundle itemData = new Bundle();
				DriverProfileFragment profileFragment = new DriverProfileFragment();
				selectedFragment = profileFragment;
				SpLogger.logDebug(this, "getCarouselItem: " + carouselItemDescriptor);
				itemData.putString(DriverCarouselKeys.carouselItemKey, carouselItemDescriptor);
				profileFragment.e(itemData);
				break;
			case 1:
				selectedFragment = new DriverProfileFragment2();
				carouselData.putString(DriverCarouselKeys.stateKey, DriverCarouselKeys.profileOnRideKey);
				selectedFragment.e(carouselData);
				break;
			case 2:
				selectedFragment = new DriverStatsFragment();
				carouselData.putString(DriverCarouselKeys.stateKey, DriverCarouselKeys.profileOnRideKey);
				selectedFragment.e(carouselData);
				break;
			// Any other position returns null, so b() must not exceed the handled cases.
			default:
				break;
		}
		return selectedFragment;
	}
	
	@Override
	public final int b() {
		return 3;
	}
	
}
