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
 * between c() and f().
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
	public final void b() {
		super.b();
	}
	
	@Override
	public final void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		// Registered here and removed in f(); each c() must be paired with f(), or
		// LocalBroadcastManager keeps a reference to this fragment's receiver.
		LocalBroadcastManager.getInstance(this.C).registerReceiver(this.profileUpdateReceiver, new IntentFilter(AppConstants.updateAcceptedDriverAction));
	}
	
	@Override
	public final void f() {
		super.f();
		LocalBroadcastManager.getInstance(this.C).unregisterReceiver(this.profileUpdateReceiver);
	}
	
}
