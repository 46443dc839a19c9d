/*
 * Writes log lines to logcat and to files on external storage. setDirectory must run first,
 * because file paths are built by appending to directory. One file per session is named with the
 * prefix and the time of first use. clear removes such files dated before today, and logExchange
 * keeps a separate size-capped file. File errors are printed and not rethrown.
 */
package pro.task24worker.utils;

import android.os.Environment;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Logs {

    private static final String PREFIX_FILENAME = "Task24log-";

    /**
     * Formats the stamp in file names. clear reads back only its first eight characters, using
     * dateFormatter.
     */
    private static DateFormat fileNameFormatter = new SimpleDateFormat("dd-MM-yy-HH-mm-ss", Locale.getDefault());
    private static DateFormat dateFormatter = new SimpleDateFormat("dd-MM-yy", Locale.getDefault());
    private static final String LOG_TAG = "Logs";
    static String directory = null;
    static String fileName = null;

    public static void setDirectory(String dir) {
        // dir is appended without a separator, so it needs a leading one, and a trailing one so
        // that files land inside it. Resetting fileName makes the next log start a new file.
        directory = Environment.getExternalStorageDirectory().getPath() + dir;
        fileName = null;
        Log.d(LOG_TAG, "directory: " + directory);
    }

    public static String getFileName() {
        if (fileName == null) {
            // Cached until the next setDirectory, so every log call in between appends to the same
            // file, for example directory + "Task24log-dd-MM-yy-HH-mm-ss".
            fileName = directory + PREFIX_FILENAME + String.format("%s", fileNameFormatter.format(Calendar.getInstance().getTime()));
            Log.d(LOG_TAG, "file name: " + fileName);
        }
        return fileName;
    }

    public static void clear() {
        // Removes a fixed task24.log file and then its Task24 folder. File.delete leaves a
        // directory that is not empty.
        File tmp = new File(Environment.getExternalStorageDirectory() + File.separator + "Task24" + File.separator + "task24.log");
        if (tmp.exists()) tmp.delete();
        tmp = new File(Environment.getExternalStorageDirectory() + File.separator + "Task24");
        if (tmp.exists()) tmp.delete();
        File dir = new File(directory);
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(PREFIX_FILENAME);
            }
        });
        if (files != null) {
            // The cutoff is midnight at the start of today, so only files from earlier days are
            // deleted.
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                try {
                    // The prefix is ten characters long, so characters 10 to 18 are the dd-MM-yy
                    // part of the stamp. The exchange file yields "exchange", which fails to
                    // parse, so that file is kept.
                    Date d = dateFormatter.parse(f.getName().substring(10, 18));
                    if (d.before(cal.getTime())) f.delete();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void log(String tag, String text) {
        log(tag, text, Log.INFO);
    }

    public static void log(String tag, String text, int priority) {
        Log.println(priority, tag, text);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.getDefault());
        Date curDate = Calendar.getInstance().getTime();
        String t = formatter.format(curDate)
                .concat(" ; ")
                .concat(tag)
                .concat(" ; ")
                .concat(text)
                .concat("\n\n");
        try {
            File file = new File(getFileName());
            File dir = file.getParentFile();
            // If the parent folder can't be created, the line goes only to logcat.
            boolean ok = dir.isDirectory() || dir.mkdirs();
            if (ok) {
                FileOutputStream fo = new FileOutputStream(file, true);
                try {
                    fo.write(t.getBytes("utf-8"));
                    fo.flush();
                } finally {
                    fo.close();
                }
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }


    public static void log(String tag, Exception e) {
        // Renders the stack trace as text so it reaches both logcat and the file at ERROR
        // priority.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        log(tag, sw.toString(), Log.ERROR);
    }

    public static void logExchange(String tag, String text) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.getDefault());
        Date curDate = Calendar.getInstance().getTime();
        String t =
                formatter.format(curDate)
                        .concat(" ; ")
                        .concat(tag)
                        .concat(" ; ")
                        .concat(text)
                        .concat("\n\n");
        try {
            String name = directory + PREFIX_FILENAME + "exchange";
            File file = new File(name);
            File dir = file.getParentFile();
            boolean ok = dir.isDirectory() || dir.mkdirs();
            if (ok) {
                FileOutputStream fo = new FileOutputStream(file, true);
                try {
                    fo.write(t.getBytes("utf-8"));
                    fo.flush();
                } finally {
                    fo.close();
                }
            }
            // Checked after writing: once the file passes 1048576 bytes (1 MiB) it is deleted, and
            // the next call starts it again empty.
            if (file.length() > 1048576) file.delete();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
    }

    public static void logCrashlytics(String tag, String msg) {
        // Sends to Crashlytics only when an instance exists, then writes locally at INFO priority
        // in either case.
        if (Crashlytics.getInstance() != null) Crashlytics.log(Log.ERROR, tag, msg);
        log(tag, msg);
    }

}
