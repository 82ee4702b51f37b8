// Stand-in for Google Play services' GooglePlayServicesUtil: tells which error codes the user can fix, and an
// error dialog is a plain AlertDialog naming the error code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil
{
	private GooglePlayServicesUtil()
	{
	}

	/** As in Play services: a missing, outdated, disabled or invalid service is one the user can fix. */
	public static boolean isUserRecoverableError(int errorCode)
	{
		switch (errorCode) {
		case ConnectionResult.SERVICE_MISSING:
		case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
		case ConnectionResult.SERVICE_DISABLED:
		case ConnectionResult.SERVICE_INVALID:
			return true;
		default:
			return false;
		}
	}

	/** requestCode would start the fix on a device; here there is nothing to start. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setMessage("Google Play services is not available (error " + errorCode + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.setOnCancelListener(cancelListener);
		return dialog;
	}
}
