/*
 * Opens the promo code screen on click, using an explicit Intent for
 * com.galtaLin.PromoCodeActivity in ActivityLauncher.packageName, started from the context held by
 * ManagerHolder.
 */
package com.galtaLin.views.fragments;

import android.content.Intent;
import android.view.View;

import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;

final class PromoCodeClickListener implements View.OnClickListener{

	private final AccountProfileFragment fragment;
	PromoCodeClickListener(AccountProfileFragment accountProfileFragment) {
		this.fragment = accountProfileFragment;
	}



	@Override
	public final void onClick(View v) {
		ActivityLauncher navigator = new ActivityLauncher();
    	Intent intent = new Intent();
    	intent.setClassName(ActivityLauncher.packageName, "com.galtaLin.PromoCodeActivity");
    	// CLEAR_TOP drops any activities above an existing PromoCodeActivity in the task before it
    	// is shown.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	ManagerHolder.getInstance().getContext().startActivity(intent);
	}
}
