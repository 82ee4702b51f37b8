/*
 * Two shared, untyped lists for pending and completed rides, both starting empty.
 */
package com.galtaLin.data;

import java.util.ArrayList;

public final class RideHistory
{

  public static ArrayList pendingRides = new ArrayList();
  public static ArrayList completedRides = new ArrayList();

}
