/*
 * Click handler that first runs onActionC() on the owner's addCardListener, then closes the alert
 * through dismissAlert(false).
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class CarouselCActionDismissListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CarouselCActionDismissListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.addCardListener.onActionC();
		this.owner.dismissAlert(false);
	}
	
}
