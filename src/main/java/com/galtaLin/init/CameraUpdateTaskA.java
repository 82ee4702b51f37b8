package com.galtaLin.init;

import com.google.android.gms.maps.a_2;

/**
 * Holds a camera update and applies it to the map only when run.
 */
final class CameraUpdateTaskA implements Runnable {

  final MapHandler fragment;
  final a_2 cameraUpdate;

  CameraUpdateTaskA(MapHandler fragment, final a_2 cameraUpdate) {
    super();
    this.fragment = fragment;
    this.cameraUpdate = cameraUpdate;
  }

  @Override
  public final void run() {
    fragment.map.b(cameraUpdate);
  }
}
