/*
 * Hosts PromoCodeFragment in the viewFlipper container and closes only when the fragment reports
 * onPromoCodeClosed. The network error, session expiry, retry and error callbacks have empty
 * bodies, so none of them closes or changes the screen.
 */
package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.galtaLin.views.fragments.PromoCodeFragment;
import com.galtaLin.views.fragments.listeners.PromoCodeFragmentListener;

public class PromoCodeActivity extends FragmentActivity 
implements PromoCodeFragmentListener
{
    private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_helper);

		handler = new Handler();
		
		PromoCodeFragment promocodeFragment = new PromoCodeFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// replace leaves only the promo code fragment in the container, tagged noTag.
		ft.replace(R.id.viewFlipper, promocodeFragment, "noTag");
        ft.commit();
	}

	public final void onCancel()
	{
	}

	@Override
	public final void onPromoCodeClosed()
	{
		finish();
	}

	@Override
	public final void onNetworkError(VolleyError error)
	{
	}

	public final void onError(Throwable error)
	{
	}

	public final void onRetry()
	{
	}

	@Override
	public final void onSessionExpired()
	{
	}
}
