package com.galtaLin.views.fragments.listeners;

import com.cynerix.libs.events.EventType;

/**
 * What LoginFragment asks of the activity that hosts it.
 */
public interface LoginFragmentListener
{
	void onAuthComplete();

	void onAuthPending();

	void onLoginCancelled();

	void onTermsClicked();

	void showAlert(EventType type, String title, String message, String text);
}
