/*
 * Runs on the UI thread and calls the ride manager's fetchAccount, handing it a new
 * DriverListCallback bound to the fragment for the reply.
 */
package com.galtaLin.views.fragments;

import com.galtaLin.manager.ManagerHolder;

final class PollRunnable implements Runnable {
	     final StatusPollTask task;

		 PollRunnable(StatusPollTask task) {
			this.task = task;
		}

		@Override
	    public final void run() {
	    	ManagerHolder.getInstance().getRideManager().fetchAccount(new DriverListCallback(this.task.fragment));
	    }
}
