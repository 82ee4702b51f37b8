/*
 * Hosts TermsFragment in the viewFlipper container, added by a replace transaction committed in
 * onCreate, and serves as its FragmentListener. Of the listener callbacks, only onTermsAccepted
 * has an effect.
 */
package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.f.util.SpLogger;
import com.galtaLin.views.fragments.TermsFragment;
import com.galtaLin.views.fragments.listeners.FragmentListener;

/**
 * Shows the terms fragment. The back key does nothing, so only onTermsAccepted closes the screen.
 */
public class UpdatedTermsActivity extends FragmentActivity 
implements FragmentListener
{
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_helper);

		handler = new Handler();

		TermsFragment termsFragment = new TermsFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.viewFlipper, termsFragment, "noTag");
        ft.commit();
	}

	@Override
	public void onBackPressed()
	{
	}

	public final void onRetry()
	{
	}

	/**
	 * Empty, like onRetry and onError, so a fragment calling it changes nothing.
	 */
	public final void onBack()
	{
	}

	public final void onError(Throwable error)
	{
	}

	@Override
	public final void onTermsAccepted()
	{
		finish();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		SpLogger.logDebug(this, "DebugU: "
				+"------UpdatedTerms OnRESUME-----");
		
	}
}
