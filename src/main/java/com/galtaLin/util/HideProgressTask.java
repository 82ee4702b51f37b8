/*
 * Runs on the UI thread for ProgressHelper.hideProgress2. It cancels the shared dialog if it is
 * showing, then clears progressShowing so the next show call is not skipped.
 */
package com.galtaLin.util;

final class HideProgressTask implements Runnable
{
	final ProgressHelper owner;

        HideProgressTask(ProgressHelper owner)
        {
          this.owner   = owner;
        }

        public final void run() 
        {
      	  if ((ProgressHelper.progressDialog != null) && (ProgressHelper.progressDialog.isShowing())) 
  	  	  {
      		  ProgressHelper.progressDialog.cancel();
  		  }
      	  
      	  owner.progressShowing = false;
        }
}
