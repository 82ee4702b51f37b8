package com.galtaLin.views.fragments.listeners;

/**
 * What SearchAddressFragment asks of the activity that hosts it.
 */
public interface SearchAddressListener
{
	void onAddressSelected();
}
