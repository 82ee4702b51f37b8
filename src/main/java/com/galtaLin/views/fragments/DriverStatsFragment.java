/*
 * Shows the pending ride's driver statistics: two percentages, a wording band for total rides, and
 * a "driver since" month and year. onActivityCreated registers DriverStatsReceiver for
 * updateAcceptedDriverAction and draws once if a pending ride exists, and onDestroyView
 * unregisters it. After that, each broadcast re-runs refreshStats.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.util.AppConstants;
import com.galtaLin.util.DriverCarouselKeys;
import com.galtaLin.manager.ManagerHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DriverStatsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		SpLogger.logDebug(this, "called");
		// The arguments are only logged; nothing in them changes what is shown.
		if(getArguments()!=null){
    		if(getArguments().containsKey(DriverCarouselKeys.driverIdKey)){
    			SpLogger.logDebug(this, "stats fragment onCreateView init log" + getArguments().toString());
    		}
    	}
		// attachToRoot is false; the fragment manager attaches the view.
		return inflater.inflate(com.galtaLin.R.layout.accept_request_driver_rate, container, false);
	}
    
	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		SpLogger.logDebug(this, "called");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		SpLogger.logDebug(this, "called");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SpLogger.logDebug(this, "called");
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(updateReceiver,
                new IntentFilter(AppConstants.updateAcceptedDriverAction));
		
		// refreshStats checks for the ride itself, so this guard only skips a call that would do
		// nothing.
		if(ManagerHolder.getInstance().getRideManager().getPendingRide()!=null){
			refreshStats();
		}
	}

	/**
	 * Refreshes the stats when the accepted drivers are updated
	 * 
	 * */
	private BroadcastReceiver updateReceiver = new DriverStatsReceiver(this);

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Uses the same updateReceiver instance as onActivityCreated(), so the two calls stay paired.
		android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		SpLogger.logDebug(this, "called");
	}

	@Override
	public void onPause() {
		super.onPause();
		SpLogger.logDebug(this, "called");
	}

	/**
	 * Each section checks the pending ride and getView() again, so a missing ride or view leaves
	 * the labels unchanged instead of throwing.
	 */
	final void refreshStats() {

		SpLogger.logDebug(this,"called");
		
		// set driver rate stats
		
		SpLogger.logDebug(this, "called");
		 if(ManagerHolder.getInstance().getRideManager().getPendingRide()!=null && getView()!=null){
			final TextView correctText = (TextView) getView().findViewById(com.galtaLin.R.id.ride_rate);
			// The value is appended with a percent sign, so 97 shows as "97%".
			correctText.setText( ManagerHolder.getInstance().getRideManager().getPendingRide().awesomePercent +"%");
			
			SpLogger.logDebug(this, "called with driver aw% "+ManagerHolder.getInstance().getRideManager().getPendingRide().awesomePercent);
		}
		 
		 SpLogger.logDebug(this, "called");
		 if(ManagerHolder.getInstance().getRideManager().getPendingRide()!=null && getView()!=null){
			final TextView correctResponse = (TextView) getView().findViewById(com.galtaLin.R.id.response_rate);
			correctResponse.setText(ManagerHolder.getInstance().getRideManager().getPendingRide().acceptanceRate +"%");
			
			SpLogger.logDebug(this, "called with driver acc% "+ManagerHolder.getInstance().getRideManager().getPendingRide().acceptanceRate);
		}

		 
		 SpLogger.logDebug(this, "called");
			if(ManagerHolder.getInstance().getRideManager().getPendingRide()!=null && getView()!=null){
				final TextView status = (TextView) getView().findViewById(com.galtaLin.R.id.driverStatus);
				
				String rideCount = "";
				
				// Checked from the highest band down: 1000 or more is thousands, 100 to 999
				// hundreds, 12 to 99 dozens, and anything lower, including 0, is "New Driver"; 150
				// gives hundreds.
				if (ManagerHolder.getInstance().getRideManager().getPendingRide().ridesTotal >= 1000) {
					rideCount = "Completed thousands of rides";
				} else if (ManagerHolder.getInstance().getRideManager().getPendingRide().ridesTotal >= 100) {
					rideCount = "Completed hundreds of rides";
				} else if (ManagerHolder.getInstance().getRideManager().getPendingRide().ridesTotal >= 12) {
					rideCount = "Completed dozens of rides";
				} else {
					rideCount = "New Driver";
				}

				SpLogger.logDebug(this, "called rideCount "+rideCount);
				status.setText(rideCount);
			}
			
			SpLogger.logDebug(this, "called");
			if(ManagerHolder.getInstance().getRideManager().getPendingRide()!=null && getView()!=null){
				SpLogger.logDebug(this, "called");
				final TextView status = (TextView) getView().findViewById(com.galtaLin.R.id.membershipStatus);
			
				
				// startTimestamp is in seconds. The long cast makes the product a long; as an int,
				// 1,400,000,000 × 1000 would overflow.
				Date postTime = new Date(ManagerHolder.getInstance().getRideManager().getPendingRide().startTimestamp * (long)1000);

				// Two single quotes give a literal apostrophe, so March 2015 prints as "Mar '15";
				// the month name and zone follow the device defaults.
				status.setText("Tandem driver since "
						+ new SimpleDateFormat("MMM ''yy")
								.format(postTime));
			}

		}

}
