/*
 * Click listener for the right button of VERIFY_FACEBOOK_CONNECT; on click it reads the fragment's
 * host listener into a local variable.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

final class VerifyFacebookConnectListener implements View.OnClickListener
{

	VerifyFacebookConnectListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		AddCardFragmentListener2 listener = fragment.addCardListener;
	}
}
