/*
 * Click listener for the "Invite Your Friends" button of POST_CREATE_ACCOUNT_NEW; on click it
 * reads the fragment's host listener into a local variable.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

final class InviteFriendsListener implements View.OnClickListener
{

	InviteFriendsListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		AddCardFragmentListener2 listener = fragment.addCardListener;
	}
}
