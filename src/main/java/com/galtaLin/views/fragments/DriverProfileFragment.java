package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.libs.views.BaseFragment;
import com.galtaLin.util.AppConstants;

/**
 * Car page shown at position 0 by CarouselPagerAdapter; it listens for updateAcceptedDriverAction
 * between onActivityCreated() and onDestroyView().
 */
public final class DriverProfileFragment extends BaseFragment {
	private BroadcastReceiver profileUpdateReceiver = new ProfileUpdateReceiver(this);
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(com.galtaLin.R.layout.accept_request_car_profile, container,false);
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public final void onDetach() {
		super.onDetach();
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered here and removed in onDestroyView(); each onActivityCreated() must be paired with
		// onDestroyView(), or LocalBroadcastManager keeps a reference to this fragment's receiver.
		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.profileUpdateReceiver, new IntentFilter(AppConstants.updateAcceptedDriverAction));
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.profileUpdateReceiver);
	}
	
}
