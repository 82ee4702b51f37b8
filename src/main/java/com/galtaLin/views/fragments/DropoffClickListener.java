package com.galtaLin.views.fragments;

import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.NewMainActivity;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.state.SCState;

/**
 * Tapping the dropoff bar discards the current request and switches to editing the dropoff.
 */
final class DropoffClickListener implements View.OnClickListener {
	final DriverListFragment fragment;

	DropoffClickListener(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v){
    	SpLogger.logDebug(this, "onClick mRequestDropoff");
    	NewMainActivity mActivity = (NewMainActivity) fragment.getActivity();
    	SpLogger.logDebug(mActivity, "called");
    	// Pickup, dropoff and pending requests are all cleared, so editing starts from an empty
    	// request.
    	ManagerHolder.getInstance().getRideData().clearPickup();
        ManagerHolder.getInstance().getRideData().clearDropoff();
        ManagerHolder.getInstance().getRideService().resetRequests();
		ManagerHolder.getInstance().getRideService().getRideController().loadRide(null);
		// Always "dropoff", so only the else branch runs here.
		String mRequestState = "dropoff";
    	if(mRequestState.equals("pickup")){	
            ManagerHolder.getInstance().getRideService().getRideController().changeScState(SCState.SCStateEditRequestPickUp);
            mActivity.enterEditPickupMode(false);
                }
                else {
                    ManagerHolder.getInstance().getRideService().getRideController().changeScState(SCState.SCStateEditRequestDropOff);
                    mActivity.enterEditDropOffMode2(false);
 	       }
                
        
        SpLogger.logDebug(fragment, "pop BackStack");
    	fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
