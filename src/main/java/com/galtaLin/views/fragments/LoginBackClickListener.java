/*
 * Handles the header back button of the login flow: it hides the soft keyboard, then steps back
 * one level according to the fragment's state. From the start page it reports cancellation to the
 * host; from signup or login it returns to the start page (flipper child 0) and hides the header
 * controls; from any other state, such as forgot-password, it returns to the login page (child 2).
 */
package com.galtaLin.views.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.f.util.SpLogger;
import com.galtaLin.R;

final class LoginBackClickListener implements View.OnClickListener
{
	final LoginFragment loginFragment;
	LoginBackClickListener(LoginFragment f){
		loginFragment = f;
	}
	
	@Override
    public void onClick( View v )
    {
        SpLogger.logDebug( loginFragment, "called" );

        InputMethodManager imm =(InputMethodManager)loginFragment.getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
        // The null check lets the page change run even when no input method service is returned.
        if ( imm != null ) 
        	imm.hideSoftInputFromWindow( LoginFragment.parentView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY );

        // Leaving the start page is reported to the host activity through the listener; state and
        // views stay unchanged here.
        if ( loginFragment.state == LoginFragment.LOGIN_STATE_ONE_BEGIN )
        {
        	loginFragment.listener.onLoginCancelled();
        }
        else if ( loginFragment.state == LoginFragment.LOGIN_STATE_ONE_SIGNUP )
        {
            loginFragment.state = LoginFragment.LOGIN_STATE_ONE_BEGIN;
            LoginFragment.backButton.setVisibility( View.GONE );
            LoginFragment.nextButton.setVisibility( View.GONE );
            LoginFragment.actionBar.setVisibility( View.GONE );
            LoginFragment.viewFlipper.setDisplayedChild(0); // show 1st page
        }
        else if ( loginFragment.state == LoginFragment.LOGIN_STATE_ONE_LOGIN )
        {
            loginFragment.state = LoginFragment.LOGIN_STATE_ONE_BEGIN;
            LoginFragment.backButton.setVisibility( View.GONE );
            LoginFragment.nextButton.setVisibility( View.GONE );
            LoginFragment.actionBar.setVisibility( View.GONE );
            LoginFragment.viewFlipper.setDisplayedChild(0); // show 1st page
        }
        else
        {
            // Back and next buttons are left as they are, since the login page shows them too.
            loginFragment.state = LoginFragment.LOGIN_STATE_ONE_LOGIN;
            LoginFragment.titleText.setText( loginFragment.getString(R.string.loginHeaderTextLogin));
            LoginFragment.viewFlipper.setDisplayedChild(2); // show 3rd page
        }
    }
}
