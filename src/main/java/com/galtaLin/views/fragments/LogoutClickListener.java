/*
 * Handles a logout click: it shows the fragment's progress dialog, then calls the account
 * manager's logout with a LogoutCallback, which hides the dialog when the reply arrives.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

final class LogoutClickListener implements View.OnClickListener {
	private final AccountProfileFragment fragment;

	LogoutClickListener(AccountProfileFragment accountProfileFragment) {
		this.fragment = accountProfileFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.progressDialog.showProgress2("", "Logging out...");
		ManagerHolder.getInstance().getAccount().logout(new LogoutCallback(fragment));
	}
}
