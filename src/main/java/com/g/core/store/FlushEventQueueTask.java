/*
 * Runnable that reads every line of EventQueue.data as one JSON event and sends the resulting
 * array through flushEvents. On success it deletes the file and resets the stored count to zero.
 */
package com.g.core.store;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import com.g.core.Core;
import com.g.core.LogLevel;

import org.json.JSONArray;

final class FlushEventQueueTask implements Runnable {

  private final EventQueue eventQueue;
  final EventQueue queue;

  /**
   * EventQueue.flush passes the same queue for both arguments; run uses only the second.
   */
  FlushEventQueueTask(EventQueue queue, EventQueue q) {
    this.queue = queue;
    this.eventQueue = q;
  }

  public void run() {
    final EventQueue q = eventQueue;
    final String path = Core.getInstance().context.getFilesDir() + File.separator + "Yozio" + File.separator + "EventQueue.data";
    final File file = new File(path);

    Core.log(LogLevel.INFO, "flushing EventQueue...");

    if (!file.exists()) {
      Core.log(LogLevel.INFO, "no EventQueue file, start with fresh EventQueue.");
    } else {
      JSONArray events;
      BufferedReader qr = null;

      try {
        qr = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        // Lines are joined as array items: lines {"a":1} and {"b":2} become [{"a":1},{"b":2}] once
        // the trailing comma is dropped.
        StringBuilder jsonStr = new StringBuilder("[");

        String line;
        while ((line = qr.readLine()) != null) {
          jsonStr.append(line + ",");
        }
        // drop the trailing comma
        jsonStr.deleteCharAt(jsonStr.length() - 1);
        jsonStr.append("]");

        events = new JSONArray(jsonStr.toString());
        qr.close();
      } catch (Exception e) {
        Core.log(LogLevel.ERROR, "failed to read data from EventQueue file!");
        e.printStackTrace();
        try {
          // qr is null if opening the file threw; the exception that follows is absorbed here as
          // well.
          qr.close();
        } catch (Exception ignored) {
        }
        return;
      }

      // On failure the file and the count are left intact, so the next flush resends the same
      // events.
      if (!YozioApi.getInstance().flushEvents(events)) {
        Core.log(LogLevel.ERROR, "failed to flush EventQueue: " + Integer.toString(q.getEventsCount()));
      } else {
        file.delete();
        q.setEventsCount(0);
        Core.log(LogLevel.INFO, "EventQueue flushed: " + Integer.toString(q.getEventsCount()));
      }
    }
  }

}
