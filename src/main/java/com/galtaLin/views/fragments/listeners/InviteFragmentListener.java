package com.galtaLin.views.fragments.listeners;

/**
 * What InviteFragment asks of the activity that hosts it.
 */
public interface InviteFragmentListener
{
	void onBackRequested();

	void onInvitesSent();
}
