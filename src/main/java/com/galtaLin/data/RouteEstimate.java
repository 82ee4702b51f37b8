/*
 * Shared route distance, duration and summary; both numbers start at -1.0.
 */
package com.galtaLin.data;

public final class RouteEstimate
{

  public static double estimatedDistance = -1.0;
  public static double estimatedDuration = -1.0;
  public static String routeSummary = "";

}
