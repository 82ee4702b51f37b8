/*
 * Hosts the sign-in fragment and reports the outcome to its caller through the activity result.
 * Results are 0 for signed in, 1 for cancelled, and -10 when back is pressed again while the exit
 * alert is up. Alerts from showAlert are shown at once while resumed is true; otherwise they are
 * queued in pendingFragments, which onResume drains in order. onSaveInstanceState clears resumed,
 * so alerts queue from a state save until the next resume. onAction finishes the screen and sets
 * exitRequested, so onDestroy then kills the process.
 */
package com.galtaLin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.f.util.SpLogger;
import com.cynerix.libs.events.EventType;
import com.galtaLin.data.AccountSession;
import com.galtaLin.init.ActivityLauncher;
import com.galtaLin.manager.ManagerHolder;
import com.galtaLin.util.AppConfig;
import com.galtaLin.views.fragments.AlertFragment;
import com.galtaLin.views.fragments.LoginFragment;
import com.galtaLin.views.fragments.listeners.AddCardFragmentListener2;
import com.galtaLin.views.fragments.listeners.LoginFragmentListener;

import java.util.LinkedList;
import java.util.Queue;

public class LoginActivity extends FragmentActivity
implements LoginFragmentListener, AddCardFragmentListener2
{
	private LoginFragment loginFragment;
	private AlertFragment alertFragment;
	private Queue pendingFragments; // list of uncommited dialog fragment to display.

	private static int counter=0;
	/**
	 * Static, so it holds the Handler from the most recent onCreate; that handler is the one given
	 * to LoginFragment.
	 */
	private static Handler mainHandler;
	/**
	 * Set only by onAction and read in onDestroy, where true ends the whole process rather than
	 * just this screen.
	 */
	private boolean exitRequested=false;
	/**
	 * True from onResume until onSaveInstanceState; showAlert reads it to choose between showing a
	 * dialog now and queueing it.
	 */
	private boolean resumed=false;

	@Override
	public void onBackPressed()
	{
		SpLogger.logDebug(this, "called");

		// show exit confirmation dialog
		onBack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment_helper);

		// new Handler() binds to the looper of the thread running onCreate, which is the main
		// thread.
		mainHandler = new Handler();
		pendingFragments=new LinkedList();

		loginFragment=new LoginFragment(mainHandler);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// replace leaves the container holding only the login fragment, under the tag noTag.
		ft.replace(R.id.viewFlipper, loginFragment, "noTag");
        ft.commit();
		
		boolean autologgedIn = AccountSession.loaded;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any child result of 0, whatever the request code, closes this screen with result 0 as
		// well; an exception from these steps is ignored.
		if(resultCode==0)
		{
			try
			{
				AlertActivity.closedByOk=true;
				setResult(0);
				finish();
			}
			catch(Exception e)
			{
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// finish() does not destroy the activity at once, so a flag set after it in onAction is
		// already true by the time this runs.
		if(exitRequested)
		{
			android.os.Process.killProcess(android.os.Process.myPid() );
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		SpLogger.logDebug(this, "DebugU: "
				+"------Login OnRESUME-----");

		// show the dialog fragments that were queued while the activity was not resumed.
		resumed=true;
		FragmentManager fm = getSupportFragmentManager();
		// Queue order is kept, so alerts appear in the order showAlert added them, each under the
		// tag set there.
		while(!pendingFragments.isEmpty())
		{
			SpLogger.logDebug(this, "rewind the uncommited dialog fragment");
			AlertFragment f=(AlertFragment)pendingFragments.remove();
			f.show(fm,f.dialogTag);
		}
	}
    @Override
	protected void onSaveInstanceState(Bundle outState)
	{
    	SpLogger.logDebug(this, "DebugU: "
				+"Login onSave "+AppConfig.sdkVersion);
    	// From here until the next onResume, showAlert queues alerts instead of showing them.
    	resumed=false;
		if(AppConfig.sdkVersion<=11)
		{
			super.onSaveInstanceState(outState);
		}
	}

	public static boolean isInvalidCredentialsMessage(String message)
	{
		// Compares with the two localized invalid-credential strings read through the shared
		// context; a null message throws NullPointerException.
		return (message.equals(ManagerHolder.getInstance().getContext().getString(R.string.invalidLoginCredentials))
				||message.equals(ManagerHolder.getInstance().getContext().getString(R.string.invalidLoginAuthentication)));
	}

	/**
	 * Result 1: the caller (NewMainActivity, request 111) takes 0 as a signed-in user and -10 as
	 * exit, and leaves any other code alone.
	 */
	@Override
	public final void onLoginCancelled()
	{
		setResult(1);
		finish();
	}

	/**
	 * Result 0 tells the caller that the user signed in.
	 */
	@Override
	public final void onAuthComplete()
	{
		setResult(0);
		finish();
	}

	/**
	 * Sent when the sign-up or PIN-reset request fails on the network. This screen only logs it.
	 */
	@Override
	public final void onAuthPending()
	{
		SpLogger.logDebug(this, "called");
	}

	@Override
	public final void onTermsClicked()
	{
		ActivityLauncher launcher=new ActivityLauncher();
		launcher.openWebview(0);
	}

	@Override
	public final void onAction()
	{
		finish();
		exitRequested=true;
	}

	public final void onBack()
	{
		SpLogger.logDebug(this, "called");
		
		// show alert before exit the app.
		FragmentManager fm=getSupportFragmentManager();
		// A fragment tagged AlertTag means the exit alert is already up, so this second back press
		// leaves with -10; otherwise the alert is shown.
		if(fm.findFragmentByTag("AlertTag")!=null)
		{
			setResult(-10);
			finish();
		}
		else
		{
			alertFragment=new AlertFragment(EventType.BACK_EXIT,"","","","");
			alertFragment.show(fm,"AlertTag");
		}
	}

	/**
	 * The callbacks below are not used by this screen (its only alerts are BACK_EXIT, whose Exit
	 * button calls onAction, and ACKNOWLEDGE_ALERT) and do nothing.
	 */
	@Override
	public final void onActionB()
	{
	}

	@Override
	public final void onTertiaryAction()
	{
	}

	@Override
	public final void onActionJ()
	{
	}

	@Override
	public final void onActionC()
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

	@Override
	public final void onRideCancelled()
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

	public final void onReset()
	{
	}

	public final void onRetry()
	{
	}

	public final void onDismiss()
	{
	}

	public final void onNotice(String msg)
	{
	}

	public final void onError(Throwable error)
	{
	}

	public final void onSaveCard()
	{
	}

	public final void onCardSelected(int cardId)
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

	public final void onCardAdded()
	{
	}

	public final void onCardCancelled()
	{
	}

	public final void onCardSaved()
	{
	}

	@Override
	public final void showAlert(EventType type,String title,String message,String text)
	{
		SpLogger.logDebug(this, "called");

		FragmentManager fm=getSupportFragmentManager();
		AlertFragment alert = new AlertFragment(type,title,message,text,null);
		// The tag is the event type's name, so the tag used when shown at once and the tag
		// onResume uses when replaying the queue are the same.
		alert.dialogTag=type.name();
		if(resumed)
		{
			alert.show(fm,alert.dialogTag);
		}
		else
		{
			pendingFragments.add(alert); // save it for display when the Activity is resumed.
		}
	}
}
