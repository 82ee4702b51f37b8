package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.galtaLin.util.AppConstants;

final class ProfileUpdateReceiver2 extends BroadcastReceiver {
	final AccountProfileFragment fragment;

	ProfileUpdateReceiver2(AccountProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		com.f.util.SpLogger.logDebug(this, "mMessageReceiver onReceive");
		this.fragment.refreshProfileViews();
		Intent refreshIntent = new Intent();
		refreshIntent.setAction(AppConstants.refreshAccountAction);
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.fragment.getActivity().getApplicationContext());
		broadcastManager.sendBroadcast(refreshIntent);
	}
}
