/*
 * Broadcast receiver that ignores the intent's contents and, on every broadcast it is registered
 * for, asks its AccountPaymentFragment to reload the card list through refreshCards().
 */
package com.galtaLin.views.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.f.util.SpLogger;

final class CardUpdateReceiver extends BroadcastReceiver {
	
	final AccountPaymentFragment owner;
	
	CardUpdateReceiver(AccountPaymentFragment accountPaymentFragment) {
		this.owner = accountPaymentFragment;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		SpLogger.logDebug(this, "update data received");
		this.owner.refreshCards();
	}
	
}
