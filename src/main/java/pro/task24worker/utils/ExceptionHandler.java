package pro.task24worker.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Writes an exception's stack trace to the log and to a file "stacktrace-dd-MM-yy-HH-mm-ss" in the
 * log directory, where StartActivity looks for them. Installed as the default handler by
 * RoboErrorReporter, it then hands the exception on to the handler it replaced.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = "ExceptionHandler";
    private static final String PREFIX_FILENAME = "stacktrace-";

    private final Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        uncaughtException2(thread, e);
        if (previousHandler != null) previousHandler.uncaughtException(thread, e);
    }

    public static void uncaughtException2(Thread thread, Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        String text = "Thread: " + thread.getName() + "\n" + sw.toString();
        Logs.log(LOG_TAG, text, Log.ERROR);
        try {
            String name = Logs.directory + PREFIX_FILENAME
                    + new SimpleDateFormat("dd-MM-yy-HH-mm-ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
            File file = new File(name);
            File dir = file.getParentFile();
            if (dir.isDirectory() || dir.mkdirs()) {
                FileOutputStream fo = new FileOutputStream(file, true);
                try {
                    fo.write(text.getBytes("utf-8"));
                } finally {
                    fo.close();
                }
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }
}
