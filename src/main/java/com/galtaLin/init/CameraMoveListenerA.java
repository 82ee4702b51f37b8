/*
 * Camera-change listener that caches the camera target and visible bounds on the init
 * MapController. It then either recalibrates the centre while calibrationStep is positive or
 * reports the new centre to centerListener, never both.
 */
package com.galtaLin.init;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.f.util.SpLogger;

final class CameraMoveListenerA implements GoogleMap.OnCameraChangeListener {

  final MapController fragment;

  CameraMoveListenerA(MapController fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void onCameraChange(CameraPosition position) {
    SpLogger.logDebug(this, "onCameraChange!");
    fragment.mapCenter = position.target;
    fragment.mapBounds = fragment.map.getProjection().getVisibleRegion().latLngBounds;

    if (fragment.calibrationStep > 0) {
      fragment.updateCenterPosition();
    } else {
      fragment.centerListener.onLatLngSelected(fragment.mapCenter);
    }
  }
}
