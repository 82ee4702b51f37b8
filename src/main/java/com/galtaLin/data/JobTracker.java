package com.galtaLin.data;

/**
 * Tracks the jobs (driver assignments) the rider is given.
 */
public class JobTracker {

  /**
   * Jobs assigned since the process started; nothing resets it.
   */
  public static int assignedCount = 0;

  public static void onJobAssigned() {
    assignedCount++;
  }
}
