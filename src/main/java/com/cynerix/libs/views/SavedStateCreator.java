/*
 * Parcelable creator that rebuilds SlidingUpPanelLayout.SavedState from a Parcel and allocates
 * typed arrays of it for state restore.
 */
package com.cynerix.libs.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(final Parcel in) {

    return new SlidingUpPanelLayout.SavedState(in, (byte) 0);
  }

  @Override
  public Object[] newArray(final int size) {

    // Returns an array of nulls; the framework fills the slots.
    return new SlidingUpPanelLayout.SavedState[size];
  }
}
