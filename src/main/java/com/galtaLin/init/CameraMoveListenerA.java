package com.galtaLin.init;

import com.google.android.gms.maps.j;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * On each camera change, records the map center and visible bounds, then either recalibrates or
 * reports the center.
 */
final class CameraMoveListenerA implements j {

  final MapHandler fragment;

  CameraMoveListenerA(MapHandler fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void a(CameraPosition position) {
    com.f.a.b_2.b(this, "onCameraChange!");
    fragment.mapCenter = position.b;
    fragment.mapBounds = fragment.map.b().a().f;

    // While calibrationStep is positive, the center goes to updateCenterPosition and the listener
    // is skipped.
    if (fragment.calibrationStep > 0) {
      fragment.updateCenterPosition();
    } else {
      fragment.centerListener.onLatLngSelected(fragment.mapCenter);
    }
  }
}
