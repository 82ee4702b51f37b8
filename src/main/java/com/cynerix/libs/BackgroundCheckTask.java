/*
 * Runs some time after an activity pauses and marks the tracker as backgrounded only if no
 * activity has resumed since, so a quick switch between activities keeps the app in the
 * foreground.
 */
package com.cynerix.libs;

import com.f.util.SpLogger;

final class BackgroundCheckTask implements Runnable {
  final AppForegroundTracker tracker;

  BackgroundCheckTask(AppForegroundTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void run() {
    // Completely reached a new state...
    if (tracker.isForeground && tracker.isPaused) {
      // The tracker's flags are read and written here without locking, so this must run on the
      // same thread as the lifecycle callbacks.
      tracker.isForeground = false;

      SpLogger.logDebug(this, "Background the app ");
    }
  }
}
