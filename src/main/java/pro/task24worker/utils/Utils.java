/*
 * Static helpers for toasts, number and date parsing with fallbacks, fixed-format output in
 * Locale.US, and cursor reads by column name.
 */
package pro.task24worker.utils;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static void ToastMsg(Context context, CharSequence msg)
    {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void ToastMsg(Context context, int res)
    {
        Toast toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Any exception yields defaultValue. For example, "42" gives 42, while null, "" or "4.2" give
     * the default.
     */
    public static int parseInt(String value, int defaultValue) {
        int parsedValue;
        try {
            parsedValue = Integer.parseInt(value, 10);
        } catch (Exception e) {
            parsedValue = defaultValue;
        }
        return parsedValue;
    }

    /**
     * Same fallback rule as parseInt, with the int default widened to long.
     */
    public static long parseLong(String value, int defaultValue) {
        long parsedValue;
        try {
            parsedValue = Long.parseLong(value, 10);
        } catch (Exception e) {
            parsedValue = defaultValue;
        }
        return parsedValue;
    }

    /**
     * Double.parseDouble accepts surrounding whitespace and "NaN", so those parse instead of
     * falling back.
     */
    public static double parseDouble(String value, double defaultValue) {
        double parsedValue;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (Exception e) {
            parsedValue = defaultValue;
        }
        return parsedValue;
    }

    /**
     * Only ParseException selects defaultValue. The formatter is lenient and ignores trailing
     * text, so month 13 rolls into the next year. A new formatter per call means no formatter
     * state is shared between threads.
     */
    public static Date parseSQLDate(String value, Date defaultValue) {
        Date parsedValue;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            parsedValue = sdf.parse(value);
        } catch (ParseException e) {
            parsedValue = defaultValue;
        }
        return parsedValue;
    }

    /**
     * Null gives an empty string.
     */
    public static String formatSQLDate(Date value) {
        return value == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(value);
    }

    /**
     * Same rules as parseSQLDate, with a time part.
     */
    public static Date parseSQLDatetime(String value, Date defaultValue) {
        Date parsedValue;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            parsedValue = sdf.parse(value);
        } catch (ParseException e) {
            parsedValue = defaultValue;
        }
        return parsedValue;
    }

    public static String formatSQLDatetime(Date value) {
        return value == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(value);
    }

    /**
     * Zero-pads to two digits, for example 9 and 5 give "09:05".
     */
    public static String formatTime(int hours, int minutes) {
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    /**
     * For example, 3.14159 with decimal 2 gives "3.14". Locale.US keeps the point as the decimal
     * separator.
     */
    public static String formatDouble(double d, int decimal) {
        return String.format(Locale.US, "%." + decimal + "f", d);
    }

    /**
     * The column index is looked up by name on every call. The cursor must already be on a row.
     */
    public static String fieldByNameString(Cursor cursor, String fieldname) {
        return cursor.getString(cursor.getColumnIndex(fieldname));
    }

    public static int fieldByNameInt(Cursor cursor, String fieldname) {
        return cursor.getInt(cursor.getColumnIndex(fieldname));
    }

    public static long fieldByNameLong(Cursor cursor, String fieldname) {
        return cursor.getLong(cursor.getColumnIndex(fieldname));
    }

    public static float fieldByNameFloat(Cursor cursor, String fieldname) {
        return cursor.getFloat(cursor.getColumnIndex(fieldname));
    }

    public static double fieldByNameDouble(Cursor cursor, String fieldname) {
        return cursor.getDouble(cursor.getColumnIndex(fieldname));
    }

}
