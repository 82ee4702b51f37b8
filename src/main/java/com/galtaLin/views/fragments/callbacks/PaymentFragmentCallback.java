package com.galtaLin.views.fragments.callbacks;

import com.android.volley.VolleyError;

/**
 * What AccountPaymentFragment and its callbacks ask of the activity that hosts them.
 */
public interface PaymentFragmentCallback
{
	void closePaymentScreen();

	void closeScreen();

	void onBackClicked();

	void onRequestError(VolleyError error);

	void onSessionExpired();
}
