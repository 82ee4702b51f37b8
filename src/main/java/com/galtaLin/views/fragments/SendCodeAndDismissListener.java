/*
 * Click handler that passes the owner's requestId and the fixed string "2" to the account's
 * sendRequestCode, then dismisses the alert with dismissAlert(false).
 */
package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

final class SendCodeAndDismissListener implements android.view.View.OnClickListener {
	
	final AlertFragment owner;
	
	SendCodeAndDismissListener(AlertFragment alertFragment) {
		this.owner = alertFragment;
	}
	
	@Override
	public final void onClick(View view) {
		ManagerHolder.getInstance().getAccount().sendRequestCode(this.owner.requestId, "2");
		this.owner.dismissAlert(false);
	}
	
}
