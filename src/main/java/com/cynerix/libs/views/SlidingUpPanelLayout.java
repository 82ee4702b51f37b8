package com.cynerix.libs.views;

import android.os.Parcel;
import android.view.View;

/**
 * The sliding-panel widget, as far as SavedStateCreator needs it: the saved state it rebuilds from a parcel.
 */
final class SlidingUpPanelLayout {

  static final class SavedState extends View.BaseSavedState {

    /** The byte only picks this constructor; the parcel holds the view's own saved state. */
    SavedState(final Parcel in, final byte unused) {
      super(in);
    }
  }
}
