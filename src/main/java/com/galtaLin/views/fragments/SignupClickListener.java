/*
 * Moves from the start page to the signup page: it sets the signup state so that next sends an
 * account creation request, advances the flipper one child, and shows the header buttons, the
 * create-account title and the action bar.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.f.util.SpLogger;
import com.galtaLin.R;

final class SignupClickListener implements View.OnClickListener
{
	final LoginFragment loginFragment;
	SignupClickListener(LoginFragment f){
		loginFragment = f;
	}

	@Override
	public void onClick( View v )
	{
		SpLogger.logDebug( this, "start signup" );
		loginFragment.state = LoginFragment.LOGIN_STATE_ONE_SIGNUP;
        // showNext goes from child 0 to child 1 here; LoginBackClickListener sets child 0 again
        // when leaving signup.
        LoginFragment.viewFlipper.showNext(); 
        LoginFragment.backButton.setVisibility( View.VISIBLE );
        LoginFragment.nextButton.setVisibility( View.VISIBLE );
        LoginFragment.titleText.setText( loginFragment.getString(R.string.loginHeaderTextCreateAccount));
        LoginFragment.actionBar.setVisibility( View.VISIBLE );  
	}

}
