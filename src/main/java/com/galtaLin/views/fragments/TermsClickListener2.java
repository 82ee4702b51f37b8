/*
 * Forwards a tap on the terms link to the host activity by calling onTermsClicked on the
 * fragment's listener, which onAttach sets.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class TermsClickListener2 implements View.OnClickListener
{
	final LoginFragment loginFragment;
	TermsClickListener2(LoginFragment f){
		loginFragment = f;
	}
	
	@Override
	public void onClick( View v )
	{
		loginFragment.listener.onTermsClicked();
	}
}
