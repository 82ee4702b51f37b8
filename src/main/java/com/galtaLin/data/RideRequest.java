package com.galtaLin.data;

import android.app.Activity;

/**
 * The ride request being set up, as the ride manager hands it out. Tapping the where-to box marks
 * it inactive; nothing reads the flag yet.
 */
public final class RideRequest {
	public boolean active = true;
	/** The activity the request belongs to; a profile's Request clears it. Nothing else reads or sets it yet. */
	public Activity activity;

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final void setActivity(Activity activity) {
		this.activity = activity;
	}
}
