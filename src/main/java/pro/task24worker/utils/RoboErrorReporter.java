package pro.task24worker.utils;

import android.content.Context;

/**
 * Makes ExceptionHandler the default handler of uncaught exceptions, once per process.
 */
public class RoboErrorReporter {

    public static void bindReporter(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(current));
        }
    }
}
