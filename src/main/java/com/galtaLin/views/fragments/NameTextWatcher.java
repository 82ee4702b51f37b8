/*
 * Keeps the signup name field's accessibility description in step with its text: after every edit
 * the description becomes "Your name is:" followed by the whole current text.
 */
package com.galtaLin.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher
{
	final LoginFragment loginFragment;
	NameTextWatcher(LoginFragment f){
		loginFragment = f;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
			LoginFragment.signupNameInput.setContentDescription("Your name is:" + s.toString());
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
