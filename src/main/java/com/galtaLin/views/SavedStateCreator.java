/*
 * Rebuilds SlidingUpPanelLayout.SavedState from a parcel and allocates typed SavedState arrays for
 * the Parcelable framework.
 */
package com.galtaLin.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new SlidingUpPanelLayout.SavedState(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SlidingUpPanelLayout.SavedState[size];
	}
}
