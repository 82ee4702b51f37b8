package com.cynerix.libs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.f.util.SpLogger;

/**
 * Used to track if the app is in the foreground (i.e. visible to user). Registered from
 * <code>Application.onCreate()</code>.
 */
@TargetApi(14)
public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static AppForegroundTracker instance;

    /**
     * Package-private so BackgroundCheckTask can read and clear it.
     */
    boolean isForeground = false;

    boolean isPaused = true;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so register must run on a
     * thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    private Runnable pendingBackgroundCheck;

    /**
     * The activity resumed last; cleared when that activity is destroyed.
     */
    private Activity currentActivity;

    private AppForegroundTracker() {
    }

    /**
     * The activity resumed last and not yet destroyed, or null (also before register).
     */
    public static Activity getCurrentActivity() {
        return instance == null ? null : instance.currentActivity;
    }

    @TargetApi(14)
    public static void register(Application application) {
        // Only the first call registers callbacks. Later calls, even with another Application, do
        // nothing.
        if (instance == null) {
            instance = new AppForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // no-op
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity)
            currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Beginning of state transition...
        isPaused = true;

        if (pendingBackgroundCheck != null)
            handler.removeCallbacks(pendingBackgroundCheck);

        // The 500 ms delay gives the next activity's onActivityResumed time to clear isPaused.
        // Switching between activities therefore never reports background.
        pendingBackgroundCheck = new BackgroundCheckTask(this);
        handler.postDelayed(pendingBackgroundCheck, 500);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Was paused but then resumed again; it did not transition to some other state...
        isPaused = false;
        // Foreground is set at once on any resume; only the delayed check ever clears it.
        isForeground = true;
        currentActivity = activity;

        SpLogger.logDebug(this, "Forground the app ");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // no-op
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // no-op
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // no-op
    }
}
