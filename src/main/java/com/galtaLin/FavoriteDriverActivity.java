/*
 * Shows the favourite-drivers list inside the shared fragment helper layout. The fragment
 * listener's onDone, onError and onClosed callbacks are empty, so only closeFavoriteDrivers and
 * the back key end the screen.
 */
package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;

import com.f.util.SpLogger;
import com.galtaLin.views.fragments.FavoriteDriversFragment;
import com.galtaLin.views.fragments.listeners.FavoriteDriversListener;

/**
 * Hosts FavoriteDriversFragment. Both the system back and the fragment's closeFavoriteDrivers
 * finish without setting a result.
 */
public class FavoriteDriverActivity extends android.support.v4.app.FragmentActivity implements FavoriteDriversListener {

	private Handler handler;
	
	public final void onDone() {
	}
	public final void onError(Throwable exception) {
	}
	@Override
	public void onBackPressed() {
		 finish();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_helper);
		handler = new Handler();
		// A non-null savedInstanceState means the activity is being re-created and the fragment
		// manager restores the earlier fragment. Adding another here would stack a second copy in
		// the viewFlipper container.
		if (savedInstanceState != null) return;
		FavoriteDriversFragment listingFragment = new FavoriteDriversFragment();
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(
			R.id.viewFlipper,
			listingFragment, "noTag");
		transaction.commit();
	}
	   @Override
	    protected void onResume() {
	        super.onResume();
	    	SpLogger.logDebug(this, "DebugU: ------FavoriteDriver OnRESUME-----");
	    }
	public final void onClosed() {
	}

	@Override
	public final void closeFavoriteDrivers() {
		finish();
	}
}
