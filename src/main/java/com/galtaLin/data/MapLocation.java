/*
 * Keeps a default and a current map position as static coordinates with setters; the current
 * position starts equal to the default.
 */
package com.galtaLin.data;

public final class MapLocation
{

  public static double defaultLat = 37.7909;
  public static double defaultLng = -122.4205;

  public static double currentLat = 37.7909;
  public static double currentLng = -122.4205;

  /**
   * Starts at -1.0 and changes only through setAccuracy.
   */
  public static double accuracy = -1.0;

  public static double getDefaultLat() {
    return defaultLat;
  }

  public static  void setAccuracy(double value) {
    accuracy = value;
  }

  public static double getDefaultLng() {
    return defaultLng;
  }

  public static void setDefaultLat(double lat) {
    defaultLat = lat;
  }

  public static void setDefaultLng(double lng) {
    defaultLng = lng;
  }

  public static void setCurrentLat(double lat) {
    currentLat = lat;
  }

  public static void setCurrentLng(double lng) {
    currentLng = lng;
  }



}
