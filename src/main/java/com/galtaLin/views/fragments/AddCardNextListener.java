/*
 * Handles a click by setting the profile fragment's state to 1, hiding its save button and moving
 * its view flipper forward.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class AddCardNextListener implements View.OnClickListener {
	final AccountProfileFragment owner;
	
	AddCardNextListener(AccountProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.state = 1;
		owner.saveButton.setVisibility(View.GONE);
		owner.viewFlipper.showNext();
	}
}
