/*
 * Opens the login page from the start page by calling showLoginForm, which sets the login state,
 * shows flipper child 2 and makes the header visible.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.f.util.SpLogger;

final class SigninClickListener implements View.OnClickListener
{
	final LoginFragment loginFragment;
	SigninClickListener(LoginFragment f){
		loginFragment = f;
	}
	
	@Override
	public void onClick(View v)
	{
		SpLogger.logDebug( this, "start signin" );
		loginFragment.showLoginForm();
	}

}
