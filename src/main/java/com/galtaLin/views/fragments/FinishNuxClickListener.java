/*
 * Marks the intro pages as seen and closes them: on click it stores true under "Nux" in the "Nux"
 * shared preferences, then finishes the hosting activity.
 */
package com.galtaLin.views.fragments;

import android.view.View;

final class FinishNuxClickListener implements View.OnClickListener
{
	final NuxFirstFragment nuxFragment;
	FinishNuxClickListener(NuxFirstFragment f){
		nuxFragment = f;
	}
	
	@Override
	public void onClick( View v )
	{
		nuxFragment.prefs = nuxFragment.getActivity().getApplicationContext().getSharedPreferences( "Nux", 0 );
        // commit() writes synchronously, so the flag is saved before finish() starts closing the
        // activity.
        nuxFragment.prefs.edit().putBoolean( "Nux", true ).commit();
        nuxFragment.getActivity().finish();
	}

}
