/*
 * Holds one process-wide config store. refreshConfigs reads a stored last-fetch time and decides
 * whether to start a ConfigUpdateTask. saveConfigs keeps a given map in memory and writes it with
 * Java object serialization to Configs.data under the app's files directory. The configs field is
 * shared state that only saveConfigs writes.
 */
package com.g.core.store;

import com.g.core.Core;
import com.g.core.LogLevel;
import com.g.core.task.ConfigUpdateTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class ConfigStore {

  private static ConfigStore instance = new ConfigStore();
  private HashMap configs;

  private ConfigStore() {
  }

  public static ConfigStore getInstance() {
    return instance;
  }

  public static void refreshConfigs() {
    long now = DeviceInfo.getInstance().getTime();
    // A missing lastFetchedConfigs value reads as 0, which the check below treats as never
    // fetched, so a refresh always starts. Example: last 1000 and now 20000 give 19000, which is
    // under the limit, so the refresh is skipped.
    long last = Core.getInstance().context.getSharedPreferences("come.yozio.android.PREFERENCES", 0).getLong("lastFetchedConfigs", 0);

    // configs are refetched at most once per 21600 time units of DeviceInfo.getTime()
    if (last > 0 && (now - last) < 21600L) {
      Core.log(LogLevel.INFO, "Configs - configs still fresh, skip updating");
    } else {
      ConfigUpdateTask refreshTask = new ConfigUpdateTask();
      refreshTask.execute();
    }
  }

  public boolean saveConfigs(HashMap configs) {
    boolean success = false;
    if (configs != null) {
      // The in-memory map is replaced before writing, so it holds the new configs even when
      // persisting fails and false is returned.
      this.configs = configs;
      String path = Core.getInstance().context.getFilesDir() + File.separator + "Yozio" + File.separator + "Configs.data";
      File file = new File(path);
      ObjectOutputStream oos = null;
      try {
        oos = new ObjectOutputStream(new FileOutputStream(file));
        oos.writeObject(this.configs);
        oos.close();
        success = true;
      } catch (Exception e) {
        Core.log(LogLevel.ERROR, "Configs - failed to persist configs locally.");
        e.printStackTrace();
      } finally {
        if (oos != null) {
          try {
            oos.close();
          } catch (IOException ignored) {
          }
        }
      }
    }
    return success;
  }

}
