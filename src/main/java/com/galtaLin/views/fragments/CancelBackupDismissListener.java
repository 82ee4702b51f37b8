package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Left button of CANCEL_BACKUP; calls only dismiss(), cancelling nothing.
 */
final class CancelBackupDismissListener implements View.OnClickListener
{

	CancelBackupDismissListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		fragment.dismiss();
	}
}
