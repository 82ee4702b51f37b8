package com.galtaLin.views.fragments.listeners;

/**
 * What TermsFragment asks of the activity that hosts it (UpdatedTermsActivity).
 */
public interface FragmentListener
{
	void onTermsAccepted();
}
