package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

/**
 * Right button of CANCEL_BACKUP. Cancels the request and reports both ride and backup cancellation
 * to the host before dismiss().
 */
final class ExitBackupListener implements View.OnClickListener
{

	ExitBackupListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		ManagerHolder.getInstance().getLocation().cancelRequest();
		fragment.addCardListener.onRideCancelled();
		fragment.addCardListener.onBackupCancelled();

		fragment.dismiss();
	}
}
