package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.views.fragments.adapters.DriverListAdapter;

final class RecommendedTabClickListener implements View.OnClickListener {
	final DriverListFragment fragment;

	RecommendedTabClickListener(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Forced on even when the click just toggled it off, so one tab always stays checked.
		fragment.recommendedTab.setChecked(true);
    	if(fragment.recommendedTab.isChecked() ==  true) { 
    		DriverListAdapter adapter = fragment.driverAdapter;
    		// rebuild the shown list in the recommended order
    		if (adapter.drivers != null) {
    			// Undoes any ETA or price sort. Each id of adapter.driverIds is mapped through
    			// driverById in list order.
    			adapter.drivers.clear();
    			for (int i = 0; i < adapter.driverIds.size(); i++) {
    				adapter.drivers.add(adapter.driverById.get(adapter.driverIds.get(i)));
    			}
    		}
    		adapter.notifyDataSetChanged();
    		fragment.etaTab.setChecked(false);
    		fragment.priceTab.setChecked(false);
    	}
    }
}
