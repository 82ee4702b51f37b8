/*
 * Shows and hides a progress dialog and single centered toasts for an activity. showProgress2 and
 * hideProgress2 post ShowProgressTask and HideProgressTask to the UI thread. Those tasks manage
 * the static progressDialog, shared by all instances, and this instance's progressShowing flag.
 */
package com.galtaLin.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.f.util.SpLogger;

public final class ProgressHelper 
{
	Activity activity;
	static ProgressDialog progressDialog;
	public String toastTag = "MyToast";
	static Toast currentToast;

	boolean progressShowing = false;

	public ProgressHelper(Activity activity) 
	{
		this.activity = activity;
	}

	public void showProgress2(final String title, final String message) 
	{
		SpLogger.logDebug(this,"Debug: showProgress(" + title + ", " + message + ")...isShown is " + progressShowing);
		// progressShowing becomes true only when ShowProgressTask runs on the UI thread, and
		// HideProgressTask clears it.
		if (progressShowing)
			return;
		activity.runOnUiThread(new ShowProgressTask(this, title, message));
	}

	public void hideProgress2() 
	{
		SpLogger.logDebug(this, "Debug: hideProgress()");
		activity.runOnUiThread(new HideProgressTask(this));
	}

	public static void showToast(Context context, String toastContent) 
	{
		// Cancels the previous toast so only one is shown at a time
		if (currentToast != null) 
		{
			currentToast.cancel();
		}
		// currentToast is static, so this method and showLongToast share it, and either one
		// replaces the other's toast.
		currentToast = Toast.makeText(context, toastContent, Toast.LENGTH_SHORT);

    	currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
	}

	public static void showLongToast(Context context, String toastContent) 
	{
		// Cancels the previous toast so only one is shown at a time

		if (currentToast != null) 
		{
			currentToast.cancel();
		}
		currentToast = Toast.makeText(context, toastContent, Toast.LENGTH_LONG);

    	currentToast.setGravity(Gravity.CENTER, 0, 0);
		currentToast.show();
	}
}
