/*
 * Click handler that ignores the clicked view and just calls dismissAlert(false) on the owning
 * AlertFragment.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class DismissFourClickListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	DismissFourClickListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(android.view.View view) {
		this.owner.dismissAlert(false);
	}
	
}
