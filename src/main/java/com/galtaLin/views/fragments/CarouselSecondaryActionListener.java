/*
 * Click handler with the same effect as CarouselPrimaryActionListener: it calls
 * addCardListener.onAction() and does not dismiss the alert.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class CarouselSecondaryActionListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CarouselSecondaryActionListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.addCardListener.onAction();
	}
	
}
