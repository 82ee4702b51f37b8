/*
 * Relies on PromoCodeFragment having created its view and been attached, since it reads
 * parentView, set in onCreateView, and listener, set in onAttach.
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.util.AppUtils;

// back button click hides the keyboard and notifies the listener
final class PromoBackClickListener implements View.OnClickListener
{
	final PromoCodeFragment promoFragment;
	PromoBackClickListener(PromoCodeFragment f) { promoFragment = f; }
	
	@Override
	public void onClick( View v )
	{
        // Uses the window of parentView, so the keyboard is hidden for the whole promo screen.
        AppUtils.hideKeyboard( promoFragment.getActivity().getApplicationContext(), promoFragment.parentView );
        promoFragment.listener.onPromoCodeClosed();
	}

}
