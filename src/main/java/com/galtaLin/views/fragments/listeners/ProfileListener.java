package com.galtaLin.views.fragments.listeners;

import com.android.volley.VolleyError;

/**
 * What AccountProfileFragment and its callbacks ask of the activity that hosts them.
 */
public interface ProfileListener
{
	void closeScreen();

	void onError(VolleyError error);

	void onSuccess();
}
