/*
 * Switches the list to ETA order by sorting the adapter's drivers in place with sortByFirstKey,
 * refreshing, and unchecking the other two tabs.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.util.AppUtils;

final class EtaTabClickListener implements View.OnClickListener {
	final DriverListFragment fragment;

	EtaTabClickListener(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
    	// Tapping a checked ToggleButton unchecks it, so the tab is rechecked here.
    	fragment.etaTab.setChecked(true);
    	if(fragment.etaTab.isChecked() ==  true) { 
	    	AppUtils.sortByFirstKey(fragment.driverAdapter.drivers);
	    	fragment.driverAdapter.notifyDataSetChanged();
	    	fragment.recommendedTab.setChecked(false);
	    	fragment.priceTab.setChecked(false);
    	}
    }
}
