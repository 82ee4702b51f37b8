/*
 * Shows the activity_nux layout and implements AddCardFragmentListener2 with empty callbacks, so
 * every fragment event it receives is ignored.
 */
package com.galtaLin;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;

import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;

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
	 * Empty override: the back key does nothing here, so the screen stays until something else
	 * finishes it.
	 */
	@Override
	public void onBackPressed()
	{
	}

	/**
	 * This and every listener callback below have empty bodies; a fragment in this layout that
	 * calls them gets no response.
	 */
	@Override
	public final void onAction()
	{
	}

	@Override
	public final void onActionB()
	{
	}

	@Override
	public final void onActionC()
	{
	}

	@Override
	public final void onActionJ()
	{
	}

	@Override
	public final void onTertiaryAction()
	{
	}

	@Override
	public final void onBackupCancelled()
	{
	}

	@Override
	public final void onDriverCancelClosed()
	{
	}

	@Override
	public final void onRideCancelled()
	{
	}

	@Override
	public final void onDriverSelected(int driverId)
	{
	}

	@Override
	public final void onDriverRequested(int driverId)
	{
	}

	public final void onCancel()
	{
	}

	public final void onExit()
	{
	}

	public final void onDismiss()
	{
	}

	public final void onReset()
	{
	}

	public final void onRetry()
	{
	}

	public final void onNotice(String msg)
	{
	}

	public final void onError(Throwable error)
	{
	}

	public final void onCardAdded()
	{
	}

	public final void onCardSelected(int cardId)
	{
	}

	public final void onSaveCard()
	{
	}

	public final void onCardMessage(String msg)
	{
	}

	public final void onCardLoadStart()
	{
	}

	public final void onCardLoadEnd()
	{
	}

	public final void onCardCancelled()
	{
	}

	public final void onCardSaved()
	{
	}

	public final void onBack()
	{
	}
}
