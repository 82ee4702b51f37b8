package com.galtaLin.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with one message that the user can't cancel.
 */
public class LoadingDialog extends ProgressDialog
{
	public LoadingDialog(Context context)
	{
		super(context);
	}

	public static LoadingDialog show(Context context, String message)
	{
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
