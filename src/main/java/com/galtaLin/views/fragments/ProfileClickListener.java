package com.galtaLin.views.fragments;

import android.view.View;

/**
 * The change-password Submit button: forwards clicks to the fragment's submitPasswordChange. It holds
 * no other state.
 */
final class ProfileClickListener implements View.OnClickListener {

	private final AccountProfileFragment fragment;

	ProfileClickListener(AccountProfileFragment accountProfileFragment) {
		this.fragment = accountProfileFragment;
	}
	@Override
	public final void onClick(View v) {
		AccountProfileFragment.submitPasswordChange(fragment);
	}

}
