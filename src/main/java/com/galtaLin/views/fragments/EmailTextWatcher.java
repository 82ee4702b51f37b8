/*
 * Keeps the signup email field's accessibility description in step with its text: after every edit
 * the description becomes "Your email is:" followed by the whole current text.
 */
package com.galtaLin.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class EmailTextWatcher implements TextWatcher
{
	final LoginFragment loginFragment;
	EmailTextWatcher(LoginFragment f){
		loginFragment = f;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		LoginFragment.signupEmailInput.setContentDescription("Your email is:" + s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

}
