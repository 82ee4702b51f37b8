package com.galtaLin.views.fragments.listeners;

/**
 * What AddCardFragment asks of the activity that hosts it.
 */
public interface AddCardFragmentListener
{
	void closeScreen();

	void onCardAdded();

	void onAddCardUpdate();
}
