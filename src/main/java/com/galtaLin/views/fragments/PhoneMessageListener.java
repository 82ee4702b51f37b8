/*
 * Click handler that reads the current ride's phone number and sends a local broadcast with action
 * groupSmsKey, carrying the number in the "phoneNo" extra for whichever receiver handles the SMS.
 */
package com.galtaLin.views.fragments;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.cynerix.libs.EventConstants;
import com.galtaLin.manager.ManagerHolder;

final class PhoneMessageListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	PhoneMessageListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		String phoneNo = ManagerHolder.getInstance().getRideManager().getCurrentRide().phoneNumber;

		Intent newIntent = new Intent(EventConstants.groupSmsKey);
		newIntent.setAction(EventConstants.groupSmsKey);
		newIntent.putExtra("phoneNo", phoneNo);
		// The owner must be attached, because getActivity() supplies the context. Only receivers
		// registered with this app's LocalBroadcastManager get the broadcast.
		LocalBroadcastManager.getInstance(this.owner.getActivity()).sendBroadcast(newIntent);

	}
	
}
