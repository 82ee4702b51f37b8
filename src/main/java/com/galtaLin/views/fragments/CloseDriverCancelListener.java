package com.galtaLin.views.fragments;

import android.view.View;

/**
 * "Close" button of CANCEL_DRIVER. Calls dismiss() first, then notifies the host through
 * onDriverCancelClosed.
 */
final class CloseDriverCancelListener implements View.OnClickListener
{

	CloseDriverCancelListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{

		fragment.dismiss();
		fragment.addCardListener.onDriverCancelClosed();
	}
}
