/*
 * Runnable that keeps a CameraUpdate and animates the controller's map with it when run, letting
 * the camera move happen later.
 */
package com.galtaLin.init;

import com.google.android.gms.maps.CameraUpdate;

final class CameraUpdateTaskB implements Runnable {

  final MapController fragment;
  final CameraUpdate cameraUpdate;

  CameraUpdateTaskB(MapController fragment, final CameraUpdate cameraUpdate) {
    super();
    this.fragment = fragment;
    this.cameraUpdate = cameraUpdate;
  }

  @Override
  public final void run() {
    fragment.map.animateCamera(cameraUpdate);
  }
}
