/*
 * Click handler that phones the driver of the owning AlertFragment, reading driverInfo.phoneNumber
 * at click time and putting it into a tel: URI.
 */
package com.galtaLin.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galtaLin.manager.ManagerHolder;

final class CallDriverListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CallDriverListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		final String phoneNumber = this.owner.driverInfo.phoneNumber;
	    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
	    phoneIntent.setData(Uri.parse("tel:"+phoneNumber));
	    // NEW_TASK lets the call start from a context that may not be an Activity, and NO_HISTORY
	    // keeps the call screen out of the back stack.
	    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	    ManagerHolder.getInstance().getContext().startActivity(phoneIntent);
	}
	
}
