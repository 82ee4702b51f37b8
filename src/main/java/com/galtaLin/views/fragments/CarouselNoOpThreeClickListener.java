/*
 * Click handler whose onClick is empty, so a view it is attached to accepts clicks without acting.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class CarouselNoOpThreeClickListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	CarouselNoOpThreeClickListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		// No action on click.
	}
	
}
