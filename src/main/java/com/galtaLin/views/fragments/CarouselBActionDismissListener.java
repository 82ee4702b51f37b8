/*
 * Click handler that calls onActionB() on the owner's addCardListener and then closes the alert
 * with dismissAlert(false), in that order.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class CarouselBActionDismissListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CarouselBActionDismissListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.addCardListener.onActionB();
		this.owner.dismissAlert(false);
	}
	
}
