package com.galtaLin.init;

import com.google.android.gms.maps.j;
import com.google.android.gms.maps.model.CameraPosition;

final class CameraIdleListener implements j {

  final MapHandler fragment;
  final RefreshCallback callback;

  CameraIdleListener(final MapHandler fragment, final RefreshCallback callback) {
    super();
    this.fragment = fragment;
    this.callback = callback;
  }

  /**
   * Records the center and bounds the same way as CameraMoveListenerA.
   */
  @Override
  public final void a(CameraPosition position) {
    fragment.mapCenter = position.b;
    fragment.mapBounds = fragment.map.b().a().f;

    if (fragment.calibrationStep > 0) {
      fragment.updateCenterPosition();
    }
    // Unlike CameraMoveListenerA, the refresh callback runs on every call, including during
    // calibration.
    callback.onRefresh();
  }
}
