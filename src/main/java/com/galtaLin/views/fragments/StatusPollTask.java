/*
 * Fires once on the Timer thread and passes the request to the UI thread through PollRunnable;
 * getActivity() must still be non-null when it fires.
 */
package com.galtaLin.views.fragments;

import java.util.TimerTask;

final class StatusPollTask extends TimerTask {
	final DriverListFragment fragment;

	StatusPollTask(DriverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public final void run() {
        fragment.getActivity().runOnUiThread(new PollRunnable(this));
    }
}
