package com.galtaLin;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;

import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

/**
 * Shows only the activity_nux layout. Every listener callback is empty, so nothing in the
 * fragments can close or change this screen.
 */
public class NuxActivity extends FragmentActivity
implements AddCardFragmentListener2
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nux);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * super is not called, so the back key never finishes this activity.
	 */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	public final void onCancel()
	{
	}

	@Override
	public final void onExit()
	{
	}

	@Override
	public final void onDismiss()
	{
	}

	@Override
	public final void onReset()
	{
	}

	@Override
	public final void onRetry()
	{
	}

	@Override
	public final void onNotice(String msg)
	{
	}

	@Override
	public final void onError(Throwable error)
	{
	}

	@Override
	public final void onCardAdded()
	{
	}

	@Override
	public final void onCardSelected(int cardId)
	{
	}

	@Override
	public final void onSaveCard()
	{
	}

	@Override
	public final void onCardMessage(String msg)
	{
	}

	@Override
	public final void onCardLoadStart()
	{
	}

	@Override
	public final void onCardLoadEnd()
	{
	}

	@Override
	public final void onCardCancelled()
	{
	}

	@Override
	public final void onCardSaved()
	{
	}


	@Override
	public final void onBack()
	{
	}
}
