/*
 * Click handler that calls onTertiaryAction() on the owner's addCardListener; it does not call
 * dismissAlert, so the alert stays up unless that callback closes it.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class CarouselTertiaryActionListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CarouselTertiaryActionListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.addCardListener.onTertiaryAction();
	}
	
}
