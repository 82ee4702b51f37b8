/*
 * Re-runs refreshStats on its DriverStatsFragment for every broadcast it gets, ignoring action and
 * extras; the fragment registers it only for updateAcceptedDriverAction.
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f.util.SpLogger;

final class DriverStatsReceiver extends BroadcastReceiver {
	
final DriverStatsFragment fragment;
	
	DriverStatsReceiver(DriverStatsFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onReceive(final Context context, final Intent intent) {
		SpLogger.logDebug(this, "update data received");
		fragment.refreshStats();
	}
}
