// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics, Fabric's crash-report kit), which
// no registry serves. It keeps what it is given in the device log through android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static Crashlytics instance;

    /** The kit started by Fabric.with, or null before that. */
    public static Crashlytics getInstance() {
        return instance;
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        Log.println(Log.ERROR, "Crashlytics", Log.getStackTraceString(throwable));
    }

    /** Called by Fabric.with for each kit it starts. */
    public static void start(Crashlytics kit) {
        instance = kit;
    }
}
