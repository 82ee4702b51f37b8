/*
 * Receives bottom-bar broadcasts for a CarouselFragment and updates the fragment's bottomCopy text
 * view from the intent's "msg" extra.
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.f.util.SpLogger;

final class BottomBarReceiver extends BroadcastReceiver {
	
	final CarouselFragment owner;
	
	BottomBarReceiver(CarouselFragment carouselFragment) {
		this.owner = carouselFragment;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		final String msg = intent.getStringExtra("msg");
		SpLogger.logDebug(this, "onReceive mBottomBarReceiver w/ " + msg);
		// An empty msg only hides the bar and keeps the old bottomMessage. A non-empty msg is
		// stored for later page changes, but it is written to the view only when the pager is off
		// page 0, because page 0 shows car details instead.
		if (msg.equals("")) {
			if (this.owner.bottomCopy.isShown()) this.owner.bottomCopy.setVisibility(View.GONE);
		}
		else {
			if (!this.owner.bottomCopy.isShown()) this.owner.bottomCopy.setVisibility(View.VISIBLE);
			this.owner.bottomMessage = msg;
			if (this.owner.viewPager.getCurrentItem() != 0) {
				this.owner.bottomCopy.setText(this.owner.bottomMessage);
			}
		}
	}
	
}
