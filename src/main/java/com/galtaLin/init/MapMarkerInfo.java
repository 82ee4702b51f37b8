package com.galtaLin.init;

import com.google.android.gms.maps.model.Marker;

/**
 * Per-marker record: driver ID, a type compared against MapController's marker type constants, and an
 * optional click action.
 */
public final class MapMarkerInfo {

  final MapController fragment;
  public String driverId;
  public int type;
  public Marker marker;
  public ActionCallback clickAction;

  public MapMarkerInfo(final MapController fragment,
                       final String driverId,
                       int type,
                       Marker marker,
                       ActionCallback clickActionCallback) {
    super();
    this.fragment = fragment;
    this.driverId = driverId;
    this.type = type;
    this.marker = marker;
    this.clickAction = clickActionCallback;
  }
}
