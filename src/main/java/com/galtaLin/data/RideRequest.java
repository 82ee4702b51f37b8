package com.galtaLin.data;

/**
 * The ride request being set up, as the ride manager hands it out. Tapping the where-to box marks
 * it inactive; nothing reads the flag yet.
 */
public final class RideRequest {
	public boolean active = true;

	public final void setActive(boolean active) {
		this.active = active;
	}
}
