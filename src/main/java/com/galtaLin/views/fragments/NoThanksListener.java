package com.galtaLin.views.fragments;

import android.view.View;

/**
 * Left "No Thanks" button of POST_CREATE_ACCOUNT_NEW; calls only dismiss().
 */
final class NoThanksListener implements View.OnClickListener
{

	NoThanksListener(AlertFragment alertFragment) {
		fragment = alertFragment;
	}

	final AlertFragment fragment;

	@Override
	public final void onClick(View view)
	{
		fragment.dismiss();
	}
}
