/*
 * On click, calls the fragment's returnToProfile, the same step AccountUpdateCallback takes after
 * a successful update.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener{
	private final AccountProfileFragment fragment;

	RefreshClickListener(AccountProfileFragment accountProfileFragment){
		this.fragment = accountProfileFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.returnToProfile();
	}
}
