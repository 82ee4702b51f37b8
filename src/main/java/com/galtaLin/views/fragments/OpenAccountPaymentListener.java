/*
 * Handles a click by opening the account payment activity by class name in ActivityLauncher's
 * package, with settingsState and origin both set to -1, the CLEAR_TOP flag, and request code 150.
 */
package com.galtaLin.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galtaLin.init.ActivityLauncher;

final class OpenAccountPaymentListener implements View.OnClickListener {
	final AccountProfileFragment owner;
	
	OpenAccountPaymentListener(AccountProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		new ActivityLauncher();
		Activity activity = owner.getActivity();
		Intent intent = new Intent();
		intent.setClassName(ActivityLauncher.packageName, "com.galtaLin.AccountPaymentActivity");
		intent.putExtra("settingsState", -1);
		intent.putExtra("origin", -1);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Because the activity starts it, the result comes back to the host activity's
		// onActivityResult under request code 150.
		activity.startActivityForResult(intent, 150);
	}
}
