/*
 * Click handler that asks the owning AlertFragment's eventTracker to open a web view, always
 * passing 0 whichever view was clicked.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class ClearSelectionListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	ClearSelectionListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		this.owner.eventTracker.openWebview(0);
	}
	
}
