/*
 * Handles each reply to the periodic driver-status request. Unless a fresh driver list is loading,
 * it reads DriverID, Status and EtaToFinish from every entry of the "drivers" array into a map. It
 * then applies each status code to the matching driver in the fragment's list and refreshes the
 * adapter. After a success or an error it schedules the next StatusPollTask two seconds later, so
 * polling is a chain of one-shot timer tasks. The chain ends once onStop() sets stopped and
 * cancels the timer.
 */
package com.galtaLin.views.fragments;

import com.f.util.SpLogger;
import com.cynerix.libs.network.ResponseCallback;
import com.galtaLin.data.Driver;
import com.galtaLin.state.DriverAvailability;

import java.util.ArrayList;
import java.util.HashMap;

final class DriverListCallback  implements ResponseCallback {
	final DriverListFragment fragment;

	DriverListCallback(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(com.android.volley.VolleyError error) {
		SpLogger.logError(this, error);
		// Polling goes on after errors as well, until onStop() sets stopped.
		if (fragment.pollTimer != null && !fragment.stopped) {
			SpLogger.logDebug(this, "schedule another timer to get status");
			fragment.pollTimer.schedule(new StatusPollTask(fragment), 2000L);
		}
	}

	@Override
	public final void onSuccess(org.json.JSONObject data) {
		SpLogger.logDebug(this, "driver list status :" + data.toString());
		SpLogger.logDebug(fragment, "data:" + data.toString());
        // loadingDrivers is true while DriverStatusReceiver clears and refills the list, so
        // statuses are not written into it mid-rebuild.
        if(fragment.loadingDrivers == false){
        	
        	org.json.JSONArray driver_array;
			// Keyed by the autoboxed DriverID int; a driver whose id has no entry keeps its
			// current status.
			HashMap statuses = new HashMap();
			try {
				driver_array = data.getJSONArray("drivers");
				for (int i = 0; i < driver_array.length(); i++) {
					DriverStatus status = new DriverStatus();
					int driver_id = driver_array.getJSONObject(i).getInt("DriverID");
					status.status = driver_array.getJSONObject(i).getInt("Status");
					status.etaToFinish = driver_array.getJSONObject(i).getInt("EtaToFinish");
					statuses.put(driver_id, status);
					SpLogger.logDebug(fragment, "save driver status " + status.status + " for driver " + driver_id);
		        }
			} catch (org.json.JSONException e) {
				SpLogger.logError(fragment, e);
			}            
			
			if(fragment.drivers != null){
				for(Driver d: (ArrayList<Driver>)fragment.drivers){
					if(d != null){
						SpLogger.logDebug(fragment, "driver Id:" + d.driverId);
						if(statuses.get(d.driverId) != null){
							// Codes 0 and 3 both set unavailable and clear the selection. Code 1
							// sets available and keeps the selection. Code 2 sets in ride, clears
							// the selection and stores EtaToFinish in driverIndex. Any other code
							// leaves the driver unchanged.
							switch(((DriverStatus)statuses.get(d.driverId)).status){
							case 0:{
								d.status = DriverAvailability.UNAVALIABLE;
								d.selected = false;
							} break;
							case 1:{
								d.status = DriverAvailability.AVALIABLE;
							} break;
							case 2:{
								d.status = DriverAvailability.IN_RIDE;
								d.selected = false;
								d.driverIndex = ((DriverStatus)statuses.get(d.driverId)).etaToFinish;
							} break;
							case 3:{
								d.status = DriverAvailability.UNAVALIABLE;
								d.selected = false;
							} break;
							}
						}
					}
				}
			}
			fragment.driverAdapter.notifyDataSetChanged();
		}
		// This runs even when the update was skipped, so polling carries on through a list reload.
		if (fragment.pollTimer != null && !fragment.stopped) {
			SpLogger.logDebug(this, "schedule another timer to get status");
			fragment.pollTimer.schedule(new StatusPollTask(fragment), 2000L);
		}
		
	}
}
