/*
 * Runnable that appends one event as a JSON line to EventQueue.data, bumps the stored count, and
 * asks the flush queue to send the file when the count reaches 20 or a flush was forced. Once 5000
 * events are stored it writes nothing and only requests a flush, so that event is dropped.
 */
package com.g.core.store;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import com.g.core.Core;
import com.g.core.LogLevel;

import org.json.JSONObject;

public final class TrackEventTask implements Runnable {

  final EventQueue queue;

  private final EventQueue flushQueue;
  private final String name;
  private final String value;
  private final HashMap properties;

  private final boolean forceFlush;

  /**
   * @param forceFlush true to force flush the event queue
   */
  public TrackEventTask(EventQueue queue, EventQueue flushQueue, String name, boolean forceFlush) {
    // This constructor leaves value and properties null, so only name and timestamp are written.
    this.queue = queue;
    this.flushQueue = flushQueue;
    this.name = name;
    this.value = null;
    this.properties = null;
    this.forceFlush = forceFlush;
  }

  public void run() {
    final EventQueue eventQueue = flushQueue;
    String eventName = name;
    String eventValue = value;
    HashMap eventProperties = properties;
    boolean forceFlushEventQueue = forceFlush;

    // too many queued events: flush instead of queueing more
    if (EventQueue.getEventsCount() >= 5000) {
      eventQueue.flush();
    } else {

      Core.log(LogLevel.INFO, "track event name:[" +
          (eventName != null ? eventName : "") + "], value:[" +
          (eventValue != null ? eventValue : "") + "], properties:[" +
          (eventProperties != null ? eventProperties.toString() : "") + "], forceFlush:[" +
          Boolean.toString(forceFlushEventQueue) + "]");

      String path = Core.getInstance().context.getFilesDir() + File.separator + "Yozio" + File.separator + "EventQueue.data";
      File file = new File(path);

      JSONObject jsonEvent = new JSONObject();
      BufferedWriter qw = null;

      try {
        if (eventName != null)
          jsonEvent.put("name", eventName);
        if (eventValue != null)
          jsonEvent.put("value", eventValue);
        if (eventProperties != null)
          jsonEvent.put("properties", new JSONObject(eventProperties));
        jsonEvent.put("timestamp", Long.toString(DeviceInfo.getInstance().getTime()));

        // Append mode keeps earlier events. Each event ends with a newline because the flush task
        // reads one JSON object per line.
        qw = new BufferedWriter(new FileWriter(file, true));
        qw.write(jsonEvent.toString() + "\n");
        qw.close();

        // The count is bumped only after the write and close succeed, so a failed write leaves it
        // unchanged.
        EventQueue.setEventsCount(EventQueue.getEventsCount() + 1);

      } catch (Exception e) {
        Core.log(LogLevel.ERROR, "failed to add to EventQueue!");
        e.printStackTrace();
        try {
          qw.close();
        } catch (Exception ignored) {
        }
      }

      // Example: with 19 stored events, this event makes 20 and triggers a flush even when
      // forceFlush was false.
      if (EventQueue.getEventsCount() >= 20) {
        forceFlushEventQueue = true;
      }

      if (forceFlushEventQueue) {
        eventQueue.flush();
      }
    }
  }
}
