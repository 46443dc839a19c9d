/*
 * Keeps one static flag that follows MainActivity's resume and pause events, so other code can
 * check whether that screen is in the foreground. TaskApp registers the INSTANCE singleton at
 * startup; every callback other than paused and resumed is left empty.
 */
package pro.task24worker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import pro.task24worker.presentation.main.MainActivity;

/**
 * Tracks whether the main screen is currently resumed.
 */
public final class TaskAppLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final TaskAppLifeCycleCallbacks INSTANCE = new TaskAppLifeCycleCallbacks();

    /**
     * Static and volatile, so a read on any thread sees the last value written by the lifecycle
     * callbacks on the main thread.
     */
    private static volatile boolean isMainScreenShowing = false;

    private TaskAppLifeCycleCallbacks() {}

    /**
     * Returns `true` while {@link MainActivity} is resumed.
     */
    public boolean isMainScreenShowing() {
        return isMainScreenShowing;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // instanceof also matches subclasses of MainActivity, and pauses of other activities leave
        // the flag unchanged.
        if (activity instanceof MainActivity) {
            isMainScreenShowing = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof MainActivity) {
            isMainScreenShowing = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
