/*
 * Broadcast receiver for a DriverProfileFragment that only writes a debug log when an update
 * arrives; it changes no state and reads nothing from the intent.
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f.util.SpLogger;

final class ProfileUpdateReceiver extends BroadcastReceiver {
	
	final DriverProfileFragment owner;
	
	ProfileUpdateReceiver(DriverProfileFragment driverProfileFragment) {
		this.owner = driverProfileFragment;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		SpLogger.logDebug(this, "update data received");
	}
	
}
