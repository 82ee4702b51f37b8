package com.galtaLin.views.fragments.listeners;

import com.android.volley.VolleyError;

/**
 * What PromoCodeFragment and its callback ask of the activity that hosts them.
 */
public interface PromoCodeFragmentListener
{
	void onPromoCodeClosed();

	void onNetworkError(VolleyError error);

	void onSessionExpired();
}
