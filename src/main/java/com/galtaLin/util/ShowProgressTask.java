/*
 * Runs on the UI thread for ProgressHelper.showProgress2. It opens a dialog on the owner's
 * activity, stores it where HideProgressTask cancels it, and sets progressShowing.
 */
package com.galtaLin.util;

import android.app.ProgressDialog;

final class ShowProgressTask implements Runnable
{
	final ProgressHelper owner;
	final String title;
	final String message;

    public ShowProgressTask(ProgressHelper owner, String title, String message)
    {
      this.owner   = owner;
      this.title   = title;
      this.message = message;
    }

    public final void run()
    {
    	ProgressHelper.progressDialog = ProgressDialog.show(owner.activity, this.title, this.message);
    	owner.progressShowing = true;
    }
}
