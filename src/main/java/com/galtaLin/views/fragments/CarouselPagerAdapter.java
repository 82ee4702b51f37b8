/*
 * Builds the carousel's three fragments on demand. Page 0 is a DriverProfileFragment given carKey
 * under itemKey. Pages 1 and 2 are DriverProfileFragment2 and DriverStatsFragment, each given
 * profileOnRideKey under stateKey.
 */
package com.galtaLin.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galtaLin.util.DriverCarouselKeys;
import com.f.util.SpLogger;

/**
 * Supplies the three carousel pages; getCount() returns 3, which matches cases 0 to 2 in getItem().
 */
public final class CarouselPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
	public CarouselPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
		SpLogger.logDebug(this, "set up nestedFragmentPagerAdapter");
	}
	
	/**
	 * FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
	 * position, so the arguments set here stay fixed for that fragment's lifetime.
	 */
	@Override
	public final Fragment getItem(int position) {
		SpLogger.logDebug(this, "getItem position: " + position);
		Fragment selectedFragment = null;
		// Built on every call but filled only for pages 1 and 2; page 0 uses its own itemData
		// bundle.
		Bundle carouselData = new Bundle();
		switch (position) {
			case 0:
				String carouselItemDescriptor = DriverCarouselKeys.carKey;
				Bundle itemData = new Bundle();
				DriverProfileFragment profileFragment = new DriverProfileFragment();
				selectedFragment = profileFragment;
				SpLogger.logDebug(this, "getCarouselItem: " + carouselItemDescriptor);
				itemData.putString(DriverCarouselKeys.itemKey, carouselItemDescriptor);
				profileFragment.setArguments(itemData);
				break;
			case 1:
				selectedFragment = new DriverProfileFragment2();
				carouselData.putString(DriverCarouselKeys.stateKey, DriverCarouselKeys.profileOnRideKey);
				selectedFragment.setArguments(carouselData);
				break;
			case 2:
				selectedFragment = new DriverStatsFragment();
				carouselData.putString(DriverCarouselKeys.stateKey, DriverCarouselKeys.profileOnRideKey);
				selectedFragment.setArguments(carouselData);
				break;
			// Any other position returns null, so getCount() must not exceed the handled cases.
			default:
				break;
		}
		return selectedFragment;
	}
	
	@Override
	public final int getCount() {
		return 3;
	}
	
}
