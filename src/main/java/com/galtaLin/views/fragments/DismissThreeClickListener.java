/*
 * Click handler that dismisses its AlertFragment with dismissAlert(false) whenever the attached
 * view is clicked.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class DismissThreeClickListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	DismissThreeClickListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.owner.dismissAlert(false);
	}
	
}
