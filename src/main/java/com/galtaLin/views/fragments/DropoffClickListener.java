/*
 * Handles a tap on the dropoff bar. It resets both ride locations and ends the ride in the ride
 * manager. It then unloads the ride in the activity, switches the activity into dropoff edit mode
 * and pops this fragment off the back stack.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.NewMainActivity;
import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.model.AddressInfo;
import com.galtaLin.state.SCState;

final class DropoffClickListener implements View.OnClickListener {
	final DriverListFragment fragment;

	DropoffClickListener(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v){
    	SpLogger.logDebug(this, "onClick mRequestDropoff");
    	// The host must be a NewMainActivity; the cast throws otherwise.
    	NewMainActivity mActivity = (NewMainActivity) fragment.getActivity();
    	SpLogger.logDebug(mActivity, "called");
    	RideData.pickupLocation = new AddressInfo();
        RideData.dropoffLocation = new AddressInfo();
        ManagerHolder.getInstance().getRideManager().endRide();
		mActivity.loadRide(null);
		// The value is fixed to "dropoff", so only the else branch runs:
		// SCStateEditRequestDropOff, then enterEditDropOffMode(false).
		String mRequestState = "dropoff";
    	if(mRequestState.equals("pickup")){	
            mActivity.changeScState(SCState.SCStateEditRequestPickUp);
            mActivity.enterEditPickupMode(false);
                }
                else {
                    mActivity.changeScState(SCState.SCStateEditRequestDropOff);
                    mActivity.enterEditDropOffMode(false);
 	       }
                
        
        SpLogger.logDebug(fragment, "pop BackStack");
    	fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
