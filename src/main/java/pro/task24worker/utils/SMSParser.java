/*
 * Searches the SMS inbox, newest first, for a message matching PATTERN and returns one of its
 * captures: group 1 as the company, group 2 as the PIN. The two methods run the same query
 * separately, so each takes its value from the first matching message at the time of the call.
 */
package pro.task24worker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSParser {

    /**
     * Each (.+) stops at a line break, and find lets the match start anywhere in the body. For
     * example, with "company: X1" and "pin: 42" on their own lines after the link, group 1 is "X1"
     * and group 2 is "42".
     */
    private static final String PATTERN = "http://server.example/app.apk[\\s]*company:[\\s]*(.+)[\\s]*pin:[\\s]*(.+)";
    private static final String BODY = "body";

    private Context context;

    public SMSParser(Context context) {
        this.context = context;
    }

    public String getCompany() {
        String res = "";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse("content://sms/inbox"), null, null, null, "date desc");
        // Returns an empty string when there is no cursor, the body column is absent, the inbox is
        // empty or no message matches.
        if (cursor == null) res = "";
        else {
            int indexBody = cursor.getColumnIndex(BODY);
            if (indexBody >= 0 && cursor.moveToFirst()) {
                Pattern pattern = Pattern.compile(PATTERN);
                do {
                    String body = cursor.getString(indexBody);
                    Matcher m = pattern.matcher(body);
                    if (m.find()) {
                        res = m.group(1);
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return res;
    }

    public String getPIN() {
        String res = "";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse("content://sms/inbox"), null, null, null, "date desc");
        if (cursor == null) res = "";
        else {
            int indexBody = cursor.getColumnIndex(BODY);
            if (indexBody >= 0 && cursor.moveToFirst()) {
                Pattern pattern = Pattern.compile(PATTERN);
                do {
                    String body = cursor.getString(indexBody);
                    Matcher m = pattern.matcher(body);
                    if (m.find()) {
                        res = m.group(2);
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return res;
    }

}
