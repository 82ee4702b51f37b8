/*
 * Hosts SearchAddressFragment and closes when an address is selected or the back key is pressed.
 * cachedResults and searching are static, so they outlive each instance and are shared by every
 * one of them.
 */
package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galtaLin.views.fragments.SearchAddressFragment;
import com.galtaLin.views.fragments.listeners.SearchAddressListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchAddressActivity extends FragmentActivity 
implements SearchAddressListener
{
	final ArrayList addressList=new ArrayList();
	/**
	 * Static, so cached results persist across launches of this screen for the life of the
	 * process.
	 */
	public static HashMap cachedResults=new HashMap();
	public static boolean searching=false;
	
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_helper);

		handler = new Handler();

		SearchAddressFragment searchFragment = new SearchAddressFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// replace leaves only the search fragment in the container, tagged noTag.
		ft.replace(R.id.viewFlipper, searchFragment, "noTag");
        ft.commit();
	}

	public final void onCancel()
	{
	}

	@Override
	public final void onAddressSelected()
	{
		finish();
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	public final void onError(Throwable error)
	{
	}

	public final void onRetry()
	{
	}
}
