package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Forwards profile clicks to the fragment's handleProfileClick. It holds no other state.
 */
final class ProfileClickListener implements View.OnClickListener {

	private final AccountProfileFragment fragment;

	ProfileClickListener(AccountProfileFragment accountProfileFragment) {
		this.fragment = accountProfileFragment;
	}
	@Override
	public final void onClick(View v) {
		fragment.handleProfileClick();
	}

}
