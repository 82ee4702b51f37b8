/*
 * Click handler that triggers onActionJ() on the owner's addCardListener and afterwards dismisses
 * the alert with dismissAlert(false).
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class CarouselJActionDismissListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CarouselJActionDismissListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.addCardListener.onActionJ();
		this.owner.dismissAlert(false);
	}
	
}
