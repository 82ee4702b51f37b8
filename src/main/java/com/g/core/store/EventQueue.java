/*
 * Owns the single-thread executor on which flushes of the on-disk event queue run. It keeps the
 * queued-event count in shared preferences, so TrackEventTask and FlushEventQueueTask read and
 * write the same count across runs.
 */
package com.g.core.store;

import android.content.SharedPreferences;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.g.core.Core;

public final class EventQueue {

  private static EventQueue instance = new EventQueue();

  public final ThreadPoolExecutor executor;

  private EventQueue() {
    // One core thread, one maximum thread and an unbounded queue: submitted flushes run one at a
    // time in submission order, and none is rejected for lack of capacity.
    executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
  }

  public static EventQueue getInstance() {
    return instance;
  }

  static void setEventsCount(int count) {
    SharedPreferences prefs = Core.getInstance().context.getSharedPreferences("come.yozio.android.PREFERENCES", 0);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("eventsCount", count);
    editor.commit();
  }

  static int getEventsCount() {
    SharedPreferences prefs = Core.getInstance().context.getSharedPreferences("come.yozio.android.PREFERENCES", 0);
    return prefs.getInt("eventsCount", 0);
  }

  final void flush() {
    executor.submit(new FlushEventQueueTask(this, this));
  }

}
