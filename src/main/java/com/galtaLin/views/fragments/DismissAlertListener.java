package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Single button of the claim, connect and invite result alerts; calls only dismiss().
 */
final class DismissAlertListener implements View.OnClickListener
{

	DismissAlertListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		fragment.dismiss();
	}
}
