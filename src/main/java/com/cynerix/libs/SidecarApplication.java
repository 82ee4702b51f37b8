/*
 * Sets up process-wide state on start: onCreate replaces dataMap with an empty HashMap, logs, then
 * registers AppForegroundTracker, whose register only adds callbacks once.
 */
package com.cynerix.libs;

import android.app.Application;

import com.cynerix.libs.util.DebugLog;

import java.util.HashMap;

public class SidecarApplication extends Application {

    /**
     * Null until onCreate runs. It is a raw HashMap, so keys and values are unchecked Objects.
     */
    public static HashMap dataMap;

    public SidecarApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataMap = new HashMap();
        DebugLog.logVerbose(this, "called");
        AppForegroundTracker.register(this);
    }

}
