package com.galtaLin.views.fragments.listeners;

/**
 * What FavoriteDriversFragment asks of the activity that hosts it.
 */
public interface FavoriteDriversListener
{
	void closeFavoriteDrivers();
}
