package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Left "Never mind" button of CANCEL_PASSENGER; calls only dismiss(), cancelling nothing.
 */
final class CancelPassengerDismissListener implements View.OnClickListener
{

	CancelPassengerDismissListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		fragment.dismiss();
	}
}
