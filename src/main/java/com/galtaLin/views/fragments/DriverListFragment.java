/*
 * Lists drivers for a ride request, with the pickup and dropoff addresses and a header holding
 * three sort tabs. Two update paths share the drivers list and the adapter. A local broadcast,
 * received between onActivityCreated() and onDetach(), replaces the whole list. A timer chain
 * started in onStart() polls driver statuses until onStop(). Helper listener classes in the
 * package read its package-private fields directly, so they rely on onCreateView() having set the
 * views and the adapter.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.f.util.SpLogger;
import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.R;
import com.galtaLin.data.RideData;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConstants;
import com.galtaLin.views.fragments.adapters.DriverListAdapter;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

import java.util.ArrayList;
import java.util.Timer;

public final class DriverListFragment extends BaseFragment {
	
	// request views
	public ListView driverList;
	private RelativeLayout pickupRequestView;
	private RelativeLayout dropoffRequestView;
	
	// header controls
	public LinearLayout driverListHeader;
	ToggleButton etaTab;
	ToggleButton priceTab;
	ToggleButton recommendedTab;
	RelativeLayout noDriversView;

    
	// interactions
	private AddCardFragmentListener2 listener;
	/**
	 * Must be non-null before onCreateView(), which calls drivers.size(); only the one-argument
	 * constructor sets it.
	 */
	ArrayList drivers;
	
	// used to poll statuuses of drivers
	boolean stopped = false;
	/**
	 * Recreated on each onStart(), because a cancelled java.util.Timer cannot take new tasks.
	 */
	Timer pollTimer;
	/**
	 * Delay before the first status poll after onStart(). Each later poll is scheduled by
	 * DriverListCallback once the previous reply arrives.
	 */
	private final int POLL_INTERVAL_MS = 2000;
		
	DriverListAdapter driverAdapter;
	/**
	 * True while DriverStatusReceiver rebuilds drivers; DriverListCallback skips status updates
	 * meanwhile.
	 */
	boolean loadingDrivers = false;
	
	private boolean pendingRequest = false;
	/**
	 * -1 until a driver is selected; DriverItemClickListener then stores the row id of the last
	 * selected driver here.
	 */
	int selectedPosition = -1;

	public DriverListFragment() {
		
	}
	
	/**
	 * Keeps a reference to the given list, not a copy; DriverStatusReceiver later clears and
	 * refills this same object.
	 */
	public DriverListFragment(ArrayList drivers) {
		this.drivers = drivers;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL select driver list fragment called");
	    View rootView = inflater.inflate(R.layout.request_ride_select_driver, container, false);
	    
	    // remove any other driverAcceptFragments that may be open
	    Fragment da_fragment = getFragmentManager().findFragmentByTag(AppConstants.driverAcceptFragmentTag);
	    if (da_fragment != null){
	    	SpLogger.logDebug(this, "SHOW_DRIVER_PROFILE_HORIZONTAL clearing out driver accept fragment from fragmentmanager");
	    	// commit() is asynchronous, so the removal takes effect after this method returns.
	    	getFragmentManager().beginTransaction().remove(da_fragment).commit();
	    }

	    // initialize controls
	    driverList = (ListView) rootView.findViewById(R.id.available_drivers);
	    pickupRequestView = (RelativeLayout) rootView.findViewById(R.id.pickup_request_view);
        dropoffRequestView = (RelativeLayout) rootView.findViewById(R.id.dropoff_request_view);
        
        LayoutInflater innerInflater = getActivity().getLayoutInflater();
        // The header is inflated with the list as parent only for layout params; just its inner
        // container is added below.
        ViewGroup parent = (ViewGroup) innerInflater.inflate(R.layout.select_driver_list_header, driverList, false);
        driverListHeader = (LinearLayout) parent.findViewById(R.id.select_driver_header_container);
        noDriversView = (RelativeLayout) rootView.findViewById(R.id.no_drivers);
        // The header takes list position 0, so positions passed to item listeners include it.
        driverList.addHeaderView(driverListHeader);
        
        // show eta, recommended and price tabs
        driverListHeader.findViewById(R.id.driver_eta_tab).setVisibility(View.VISIBLE);
        driverListHeader.findViewById(R.id.driver_recommended_tab).setVisibility(View.VISIBLE);
        driverListHeader.findViewById(R.id.ride_price_tab).setVisibility(View.VISIBLE);
        
        driverListHeader.setVisibility(View.VISIBLE);
        driverList.setItemsCanFocus(true);
        
        TextView pickupTextView = (TextView) rootView.findViewById(R.id.request_pickup);
        TextView dropoffTextView = (TextView) rootView.findViewById(R.id.request_dropoff);
        
        // Both RideData locations must already be set; their addresses are read here without null
        // checks.
        pickupTextView.setText(RideData.pickupLocation.address);
        dropoffTextView.setText(RideData.dropoffLocation.address);
 		    
 		pickupRequestView.setOnClickListener(new PickupClickListener(this));
        dropoffRequestView.setOnClickListener(new DropoffClickListener(this));
	    
       // The adapter receives the host listener that onAttach() set, since onAttach() runs before
       // onCreateView().
       driverAdapter = new DriverListAdapter(getActivity(), drivers, listener);
	    
	    etaTab = (ToggleButton) driverListHeader.findViewById(R.id.driver_eta_tab);
	    recommendedTab = (ToggleButton) driverListHeader.findViewById(R.id.driver_recommended_tab);
	    priceTab = (ToggleButton) driverListHeader.findViewById(R.id.ride_price_tab);
	    
	    // Recommended is the checked tab on every view creation.
	    recommendedTab.setChecked(true);
	    etaTab.setChecked(false);
	    priceTab.setChecked(false);
	    
	    EtaTabClickListener etaClickListener = new EtaTabClickListener(this);

	    etaTab.setOnClickListener(etaClickListener);
	    
	    PriceTabClickListener priceClickListener = new PriceTabClickListener(this);

	    priceTab.setOnClickListener(priceClickListener);
	    
	    RecommendedTabClickListener recommendCLickListener = new RecommendedTabClickListener(this);

	    recommendedTab.setOnClickListener(recommendCLickListener);

	    
	    // With an empty list the adapter is not attached; DriverStatusReceiver attaches it once a
	    // non-empty list arrives.
	    if(drivers != null && drivers.size() > 0) {
			driverList.setAdapter(driverAdapter);
		}
	    
	    driverList.setOnItemClickListener(new DriverItemClickListener(this));
	    
	    // shows appropriate UI if no drivers are availible
	    if(drivers.size() == 0){
	    	// An empty list swaps the list view for the no-drivers panel; DriverStatusReceiver
	    	// applies the same rule after each refresh.
	    	noDriversView.setVisibility(View.VISIBLE);
	    	driverList.setVisibility(View.GONE);
	    } else {
	    	noDriversView.setVisibility(View.GONE);
	    	driverList.setVisibility(View.VISIBLE);
	    }
	    
	    return rootView;
	}
	
	@Override
    public final void onAttach(Activity activity) {
    	SpLogger.logDebug(this,"DebugU: ------onAttach-----");
    	
    	super.onAttach(activity);
        try {
        	// The host activity must implement AddCardFragmentListener2, so the cast fails at
        	// attach time rather than at first use.
        	listener = (AddCardFragmentListener2) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AddCardFragmentListener");
        }
        
    }
	
	@Override
	public final void onDetach(){
		super.onDetach();
		SpLogger.logDebug(this, "called");
		// Paired with the registration in onActivityCreated(). Both use the same receiver object.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(driverStatusReceiver);
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		SpLogger.logDebug(this, "called");
		// Registered with the local broadcast manager, so only in-app broadcasts with this action
		// reach DriverStatusReceiver.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(driverStatusReceiver, 
	    		new IntentFilter(AppConstants.updateSelectDriverAction));
	}
	
	@Override
	public final void onStart(){
		super.onStart();
		SpLogger.logDebug(this, "called");
		// A new Timer and a cleared stopped flag together restart the chain; only the first task
		// is scheduled here.
		pollTimer = new Timer();
		stopped = false;
		pollTimer.schedule(new StatusPollTask(this), POLL_INTERVAL_MS);
	}
	
	@Override
	public final void onStop(){
		super.onStop();
		SpLogger.logDebug(this, "called");
		if(pollTimer != null){
			SpLogger.logDebug(this, "cancel timer");
			// stopped is set before cancel(), so a reply arriving afterwards does not schedule on
			// the cancelled timer, which would throw IllegalStateException.
			stopped = true;
			pollTimer.cancel();
		}
	}
	
	@Override
	public final void onDestroyView(){
		super.onDestroyView(); 	
		SpLogger.logDebug(this, "called");
	}
	
	@Override
	public final void onResume(){
		super.onResume();
		SpLogger.logDebug(this, "called");
		// This ride polling runs through the ride manager, separate from the driver-status timer;
		// onPause() does not stop it.
		ManagerHolder.getInstance().getRideManager().startRidePolling();
	}
	
	@Override
	public final void onPause(){
		super.onPause();
		SpLogger.logDebug(this, "called");
	}
	
	/**
	 * Built once per instance, so onDetach() unregisters the very object that onActivityCreated() registered.
	 */
	private BroadcastReceiver driverStatusReceiver = new DriverStatusReceiver(this);
}
