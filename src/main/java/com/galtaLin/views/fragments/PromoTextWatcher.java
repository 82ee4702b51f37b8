/*
 * Keeps the signup promo field's accessibility description in step with its text: after every edit
 * the description becomes "Your promo code is:" followed by the whole current text.
 */
package com.galtaLin.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class PromoTextWatcher implements TextWatcher
{
	final LoginFragment loginFragment;
	PromoTextWatcher(LoginFragment f){
		loginFragment = f;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
			LoginFragment.signupPromoInput.setContentDescription("Your promo code is:" + s.toString());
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
