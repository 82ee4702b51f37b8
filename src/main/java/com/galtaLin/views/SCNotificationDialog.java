package com.galtaLin.views;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.f.util.SpLogger;
import com.cynerix.libs.EventConstants;
import com.cynerix.libs.dialog.AlertMessage;
import com.cynerix.libs.views.ServerNotificationDialog;
import com.cynerix.libs.views.callbacks.DialogCallback;
import com.galtaLin.manager.ManagerHolder;

import java.util.ArrayList;

/**
 * Shows the server notification the main screen queued last (RideManager2.getRideList) in a
 * ServerNotificationDialog, which picks its layout by the message name. Closing the dialog closes
 * this screen; the intro button acknowledges the message first. A driver cancel or a newer
 * notification closes it too.
 */
public class SCNotificationDialog extends FragmentActivity implements DialogCallback
{
	private AlertMessage message;
	private BroadcastReceiver dismissReceiver = new NotificationDismissReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The dialog keeps its message only in its fields, so one that the system restores would be
		// blank: nothing is restored, and the dialog below is the only one.
		super.onCreate(null);
		ArrayList messages = ManagerHolder.getInstance().getRideManager().getRideList();
		message = (AlertMessage) messages.get(messages.size() - 1);
		SpLogger.logDebug(this, "notification: " + message.name);

		IntentFilter filter = new IntentFilter(EventConstants.ACTION_CANCEL_DRIVER);
		filter.addAction(EventConstants.ACTION_SHARED_RIDE_ALERT);
		LocalBroadcastManager.getInstance(this).registerReceiver(dismissReceiver, filter);

		new ServerNotificationDialog(message).show(getSupportFragmentManager(), "notification");
	}

	@Override
	protected void onDestroy()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(dismissReceiver);
		super.onDestroy();
	}

	@Override
	public void showLoading()
	{
		SpLogger.logDebug(this, "called");
	}

	/**
	 * The dialog's dismissal and its close, confirm and arriving buttons.
	 */
	@Override
	public void hideLoading()
	{
		finish();
	}

	/**
	 * The intro button: acknowledges the message; NotificationAckListener closes the screen.
	 */
	@Override
	public void dismiss()
	{
		ManagerHolder.getInstance().getAccount().sendMessage(message.name, "1", new NotificationAckListener(this));
	}

	/**
	 * A "get" button: sends its target as the answer to the message; the dialog closes the screen after it.
	 */
	@Override
	public void showMessage(String target)
	{
		SpLogger.logDebug(this, "get: " + target);
		ManagerHolder.getInstance().getAccount().sendMessage(message.name, target, null);
	}

	/**
	 * A "post" button: sends its target as the answer to the message; the dialog closes the screen after it.
	 */
	@Override
	public void showTitle(String target)
	{
		SpLogger.logDebug(this, "post: " + target);
		ManagerHolder.getInstance().getAccount().sendMessage(message.name, target, null);
	}

	@Override
	public void onClose()
	{
		finish();
	}

	@Override
	public void onComplete()
	{
		SpLogger.logDebug(this, "called");
	}

	@Override
	public void onError(Throwable err)
	{
		SpLogger.logError(this, err);
	}

	@Override
	public void onRequestPayment()
	{
		SpLogger.logDebug(this, "called");
	}
}
