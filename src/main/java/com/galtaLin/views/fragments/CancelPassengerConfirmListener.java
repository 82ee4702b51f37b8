package com.galtaLin.views.fragments;

import android.view.View;

import com.galtaLin.manager.ManagerHolder;

/**
 * Right "Cancel Ride" button of CANCEL_PASSENGER. Cancels the request and notifies the host before
 * dismiss().
 */
final class CancelPassengerConfirmListener implements View.OnClickListener
{

	CancelPassengerConfirmListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		ManagerHolder.getInstance().getLocation().cancelRequest();
		fragment.addCardListener.onRideCancelled();
		fragment.dismiss();
	}
}
