/*
 * Switches the login flow from the login page to the forgot-password page, copying the login phone
 * number, normalized, into the reset form when one was typed.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.R;

final class ForgotPasswordClickListener implements View.OnClickListener
{
	final LoginFragment loginFragment;
	ForgotPasswordClickListener(LoginFragment f){
		loginFragment = f;
	}

	@Override
	public void onClick( View v )
	{
        // grab the user-provided data from the edittext
        String phone = com.galtaLin.util.InputValidator.normalizePhone( LoginFragment.loginPhoneInput.getText().toString().trim());
        // An empty normalized phone leaves whatever the reset field already holds.
        if ( phone.length() > 0 )
        {
            LoginFragment.forgotPinPhoneInput.setText( phone );
        }

        LoginFragment.backButton.setVisibility( View.VISIBLE );
        LoginFragment.nextButton.setVisibility( View.VISIBLE );
        LoginFragment.titleText.setText( loginFragment.getString(R.string.loginHeaderTextForgotPassword));
        // From the login page (flipper child 2) showNext moves to the following child; the
        // forgot-password state then makes next send a reset request and back return to child 2.
        LoginFragment.viewFlipper.showNext(); 
        loginFragment.state = LoginFragment.LOGIN_STATE_ONE_FORGOT_PASSWORD;
	}

}
