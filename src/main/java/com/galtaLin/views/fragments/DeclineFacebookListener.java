package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Left "No thanks" button of VERIFY_FACEBOOK_CONNECT; calls only dismiss().
 */
final class DeclineFacebookListener implements View.OnClickListener
{

	DeclineFacebookListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		fragment.dismiss();
	}
}
