/*
 * Switches the list to price order by sorting the adapter's drivers in place with sortBySecondKey,
 * refreshing, and unchecking the other two tabs.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.util.AppUtils;

final class PriceTabClickListener implements View.OnClickListener {
	final DriverListFragment fragment;

	PriceTabClickListener(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Tapping a checked ToggleButton unchecks it, so the tab is rechecked here.
		fragment.priceTab.setChecked(true);
    	if(fragment.priceTab.isChecked() ==  true) { 
    		AppUtils.sortBySecondKey(fragment.driverAdapter.drivers);
    		fragment.driverAdapter.notifyDataSetChanged();
    		fragment.etaTab.setChecked(false);
    		fragment.recommendedTab.setChecked(false);
    	}
    }
}
