/*
 * Hosts HelpAboutFragment in the shared helper layout and carries out its requests. Close goes
 * through onBackPressed. The home site opens in a browser through an ActivityLauncher instance,
 * and the terms open through its static openWebview with argument 0. Rating the app opens the
 * store listing through a market URI built from ActivityLauncher.packageName.
 */
package com.galtaLin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.ProgressHelper;
import com.galtaLin.views.fragments.HelpAboutFragment;
import com.galtaLin.views.fragments.listeners.HelpAboutListener;

public class HelpAboutActivity extends android.support.v4.app.FragmentActivity implements HelpAboutListener {

	private Handler handler;
	ActivityLauncher appInfoHelper;

	public final void onError(final Throwable exception) {
	}

	@Override
	public final void closeHelpAbout() {
		onBackPressed();
	}

	@Override
	public final void openHomeSite() {
		appInfoHelper.openInBrowser("http://www.rideapp.example");
	}

	@Override
	public final void openTerms() {
		ActivityLauncher.openWebview(0);
	}

	public final void onDone() {
	}

	public final void onClosed() {
	}

	@Override
	public final void rateApp() {
			//Launches the google play activity for the app
			Uri uri = Uri.parse("market://details?id=" + ActivityLauncher.packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
			// The intent starts from the current activity held by ManagerHolder, not from this
			// instance. If no installed app handles the market scheme, startActivity throws
			// ActivityNotFoundException, which becomes a toast.
			ManagerHolder.getInstance().getCurrentActivity().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				ProgressHelper.showToast(ManagerHolder.getInstance().getCurrentActivity(), "Could not launch Google Playstore");
			}
	}
	
	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_helper);
		handler = new Handler();
        HelpAboutFragment helpAbout = new HelpAboutFragment();
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.viewFlipper, helpAbout, "noTag");
		transaction.commit();
		// Fragment commits run asynchronously, so the fragment attaches after onCreate returns, by
		// which time appInfoHelper is set for openHomeSite.
		appInfoHelper = new ActivityLauncher();
	}
}
