package com.galtaLin.views.fragments.listeners;

/**
 * What HelpAboutFragment asks of the activity that hosts it.
 */
public interface HelpAboutListener
{
	void closeHelpAbout();

	void openHomeSite();

	void openTerms();

	void rateApp();
}
