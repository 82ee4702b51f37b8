/*
 * Static ride log with an active flag, a pending index and a list of text entries; reset clears
 * all three.
 */
package com.galtaLin.data;

import java.util.ArrayList;

public final class RideLog {

  public static boolean active = false;
  private static int pendingIndex = -1;
  private static ArrayList entries = new ArrayList<>();


  public static void reset(  ) {
    active = false;
    pendingIndex = -1;
    entries.clear();
  }


  public static void setPendingIndex( int index ) {
    pendingIndex = index;
  }


  public static void addEntry( String text ) {
    entries.add( text );
  }


  /**
   * Returns true whatever active holds.
   */
  public static boolean isEnabled(  ) {
    return true;
  }

}
