package com.galtaLin.views.fragments;

import android.view.View;

/**
 * The profile's Save button: forwards clicks to the fragment's saveProfile. It holds no other state.
 */
final class DismissClickListener3 implements View.OnClickListener{

	private final AccountProfileFragment fragment;
	DismissClickListener3(AccountProfileFragment accountProfileFragment) {
		this.fragment = accountProfileFragment;

	}

	@Override
	public final void onClick(View v) {
		AccountProfileFragment.saveProfile(fragment);

	}
}
