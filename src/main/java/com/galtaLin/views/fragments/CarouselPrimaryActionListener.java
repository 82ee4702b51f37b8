/*
 * Click handler that calls onAction() on the owning AlertFragment's addCardListener; it does not
 * call dismissAlert itself.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class CarouselPrimaryActionListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CarouselPrimaryActionListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.addCardListener.onAction();
	}
	
}
