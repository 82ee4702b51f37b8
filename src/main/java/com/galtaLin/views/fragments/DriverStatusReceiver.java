/*
 * Receives a local broadcast carrying a fresh driver list as a JSON string and rebuilds the
 * fragment's drivers in place from it. It resets the tabs to recommended and shows either the list
 * or the no-drivers panel. loadingDrivers is raised for the rebuild, so status-poll replies are
 * ignored until the list is complete. Afterwards the activity's ride controls are hidden.
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.NewMainActivity;
import com.galtaLin.data.Driver;
import com.galtaLin.util.AppConstants;

import java.util.ArrayList;

final class DriverStatusReceiver extends BroadcastReceiver {
	final DriverListFragment fragment;

	DriverStatusReceiver(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The JSON travels in the extra under updateSelectDriverAction; an intent without it is
		// only logged.
		if(intent.getExtras().get(AppConstants.updateSelectDriverAction) != null) {
	        org.json.JSONObject json_data;
        	org.json.JSONObject json_response;
        	try {
	        	json_data = new org.json.JSONObject(intent.getExtras().getString(AppConstants.updateSelectDriverAction));
	        	// Set only after the outer string parses; if that parse fails, neither the flag
	        	// nor the list changes.
	        	fragment.loadingDrivers = true;
	        	try {
					int status = json_data.getInt("status");
	        		SpLogger.logDebug(fragment, "data:" + json_data.toString());
					org.json.JSONArray driver_array = json_data.getJSONArray("drivers");
					
					// Entries are parsed into a separate list first, so a JSON error mid-array
					// leaves fragment.drivers untouched.
					ArrayList<Driver> list = new ArrayList<Driver>();
					for (int i = 0; i < driver_array.length(); i++) {
						Driver driver;
						// Drivers are kept only when the reply's status is 0. For example, status
						// 1 with three entries yields an empty list, which clears the shown
						// drivers and brings up the no-drivers panel.
						if (status == 0 && driver_array.length() > 0) {         
							if (i < driver_array.length()) {
		             			json_response = driver_array.getJSONObject(i);
		             			driver = new Driver(json_response);
		             			list.add(driver);
		             		}
		             	}
					}
					
					// The list is cleared and refilled in place, so every holder of this list
					// object sees the new drivers.
					fragment.drivers.clear();
					for(Driver driver : list){
						fragment.drivers.add(driver);
					}
					
					// driverIds is emptied before indexDrivers() so ids from the old list do not
					// remain; RecommendedTabClickListener rebuilds its order from driverIds.
					fragment.driverAdapter.driverIds.clear();
					fragment.driverAdapter.indexDrivers();
					// The tabs reset to recommended, but the new list is not re-sorted here.
					fragment.recommendedTab.setChecked(true);
					if(fragment.recommendedTab.isChecked() ==  true) { 
			    		fragment.etaTab.setChecked(false);
				    	fragment.priceTab.setChecked(false);
			    	}
					
					fragment.driverAdapter.notifyDataSetChanged();
					if(fragment.drivers.size() == 0){
				    	fragment.noDriversView.setVisibility(View.VISIBLE);
				    	fragment.driverList.setVisibility(View.GONE);
				    } else {
						if(fragment.drivers != null && fragment.drivers.size() > 0) {
							// The adapter is attached here because onCreateView() skips it when
							// the first list is empty.
							fragment.driverList.setAdapter(fragment.driverAdapter);
						}
				    	fragment.noDriversView.setVisibility(View.GONE);
				    	fragment.driverList.setVisibility(View.VISIBLE);
				    }
					
				} catch (org.json.JSONException e) {
					SpLogger.logError(fragment, "DebugU: JSONException getClosestV - " + e);
					SpLogger.logError(fragment, e);
				}
        		// This also runs after an inner parse failure, so status polling resumes either
        		// way.
        		fragment.loadingDrivers = false;
        		if((NewMainActivity) fragment.getActivity() != null){
	        		((NewMainActivity) fragment.getActivity()).hideRideControls();
	        	}
        	} catch (org.json.JSONException e){
        		SpLogger.logError(this, e);
        	}
		}
        
        SpLogger.logDebug(this, "update data received");
	}
}
