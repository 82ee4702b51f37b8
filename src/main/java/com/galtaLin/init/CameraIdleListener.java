/*
 * Camera-change listener that stores the new target and visible bounds on the init MapController
 * and calls updateCenterPosition while calibrationStep is positive. It then always fires the
 * refresh callback, which sees the freshly cached centre and bounds.
 */
package com.galtaLin.init;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

final class CameraIdleListener implements GoogleMap.OnCameraChangeListener {

  final MapController fragment;
  final RefreshCallback callback;

  CameraIdleListener(final MapController fragment, final RefreshCallback callback) {
    super();
    this.fragment = fragment;
    this.callback = callback;
  }

  @Override
  public final void onCameraChange(CameraPosition position) {
    fragment.mapCenter = position.target;
    fragment.mapBounds = fragment.map.getProjection().getVisibleRegion().latLngBounds;

    if (fragment.calibrationStep > 0) {
      fragment.updateCenterPosition();
    }
    callback.onRefresh();
  }
}
