package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.galtaLin.views.fragments.PromoCodeFragment;
import com.galtaLin.views.fragments.listeners.PromoCodeFragmentListener;

/**
 * Single host for PromoCodeFragment. Only the fragment's back callback does anything; cancel,
 * error and retry are ignored.
 */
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

		ft.add(R.id.viewFlipper, promocodeFragment, "noTag");
        ft.commit();
	}

	@Override
	public final void onCancel()
	{
	}

	@Override
	public final void onBack()
	{
		// The only path out of this screen through the listener.
		finish();
	}

	@Override
	public final void onError(Throwable error)
	{
	}

	@Override
	public final void onRetry()
	{
	}
}
