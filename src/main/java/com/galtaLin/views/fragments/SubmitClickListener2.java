/*
 * Handles the header next button by state: it reads the visible form into a JSON object and passes
 * it with the fragment's resultReceiver to createAccount, login or resetPassword on the object
 * from ManagerHolder.getInstance().getRide(). Every field is trimmed and phone fields also go
 * through InputValidator.normalizePhone. A JSONException from any put is printed and that request
 * is not sent.
 */
package com.galtaLin.views.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.f.util.SpLogger;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.InputValidator;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitClickListener2 implements View.OnClickListener
{
	final LoginFragment loginFragment;
	SubmitClickListener2(LoginFragment f){
		loginFragment = f;
	}
	
	/**
	 * Holds the last request body; each click replaces it with a new object.
	 */
	JSONObject j;

	@Override
	public void onClick( View v )
	{
        SpLogger.logDebug( this, "button click state:" + loginFragment.state );
        
        // dispatch the API call for the current page
        InputMethodManager imm =(InputMethodManager)loginFragment.getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );

        if ( loginFragment.state == LoginFragment.LOGIN_STATE_ONE_SIGNUP )
        {
            // The signup phone field's window token serves for hiding the keyboard of the whole
            // window.
            imm.hideSoftInputFromWindow( LoginFragment.signupPhoneInput.getWindowToken(), 3 );
            SpLogger.logDebug( loginFragment, "called" );

            j = new JSONObject();

            try
			{
				// Both password fields are sent as typed after trimming; no check that they match
				// is made here.
				j.put("signupPhone", InputValidator.normalizePhone(LoginFragment.signupPhoneInput.getText().toString().trim()));
				j.put("signupPassword", LoginFragment.signupPasswordInput.getText().toString().trim());
				j.put("signupPasswordConfirmation", LoginFragment.signupPasswordConfirmInput.getText().toString().trim());
	            j.put("signupName", LoginFragment.signupNameInput.getText().toString().trim());
	            j.put("signupEmail", LoginFragment.signupEmailInput.getText().toString().trim());
	            j.put("signupPromo", LoginFragment.signupPromoInput.getText().toString().trim());
	            
                // Reached only after every put succeeds.
                ManagerHolder.getInstance().getRide().createAccount(j, loginFragment.resultReceiver);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
        }
        else if ( loginFragment.state == LoginFragment.LOGIN_STATE_ONE_LOGIN )
        {
            // Also uses signupPhoneInput's token, since it shares the window with the login
            // fields.
            imm.hideSoftInputFromWindow( LoginFragment.signupPhoneInput.getWindowToken(), 3 );
            SpLogger.logDebug( loginFragment, "called" );

            j = new JSONObject();
            
            try
			{
				// The login request carries only phone and password.
				j.put("phone", InputValidator.normalizePhone(LoginFragment.loginPhoneInput.getText().toString().trim()));
				j.put("password", LoginFragment.loginPasswordInput.getText().toString().trim());
				ManagerHolder.getInstance().getRide().login(j, loginFragment.resultReceiver);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
        }
        else
        {
            // Every state other than signup and login sends a password reset with the reset form's
            // phone; unlike the other branches this one leaves the keyboard as it is.
            j = new JSONObject();
            
            try
			{
				j.put("phone", InputValidator.normalizePhone(LoginFragment.forgotPinPhoneInput.getText().toString().trim()));
	            ManagerHolder.getInstance().getRide().resetPassword( j, loginFragment.resultReceiver );
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
        }
	}

}
