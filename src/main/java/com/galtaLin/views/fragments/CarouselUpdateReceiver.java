/*
 * Broadcast receiver that calls setUpCarousel on its CarouselFragment whenever it fires. View
 * bindings and driver images are refreshed, and the existing pager keeps its current page.
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f.util.SpLogger;

final class CarouselUpdateReceiver extends BroadcastReceiver {
	
	final CarouselFragment owner;
	
	CarouselUpdateReceiver(CarouselFragment carouselFragment) {
		this.owner = carouselFragment;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		SpLogger.logDebug(this, "update data received");
		this.owner.setUpCarousel();
	}
	
}
