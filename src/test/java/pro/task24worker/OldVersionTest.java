/*
 * Tests two older-version jobs that run without a screen. SMSParser pulls the company and the pin
 * out of the SMS inbox. A GCM receive broadcast stores its push time and sends a message on to the
 * update service. SmsInbox is a test content provider, registered under the authority sms, that
 * always returns two fixed messages.
 */
package pro.task24worker;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import pro.task24worker.utils.SMSParser;

/** The older version's jobs that need no screen: SMS registration and GCM pushes. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The SMS inbox, newest first. */
    public static class SmsInbox extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores every query argument and always returns the same two rows in a single body
         * column.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"body"});
            cursor.addRow(new Object[] {"Ваш заказ доставлен"});
            // Only this second row holds the company and pin lines, so the parser must look past
            // the first message.
            cursor.addRow(new Object[] {"Установите http://server.example/app.apk\ncompany: acme\npin: 123456"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void smsParserFindsCompanyAndPinInTheRegistrationMessage() {
        SMSParser parser = new SMSParser(context);
        // Before SmsInbox is registered, getPIN returns an empty string.
        assertEquals("", parser.getPIN());

        // Registers SmsInbox under the sms authority for the getter calls that follow.
        Robolectric.buildContentProvider(SmsInbox.class).create("sms");

        assertEquals("acme", parser.getCompany());
        assertEquals("123456", parser.getPIN());
    }

    @Test
    public void gcmPushStoresItsTimeAndTellsTheService() {
        Settings settings = new Settings(context);
        // A nonzero exchange mark, so the reset to 0 checked below is visible.
        settings.setLastUpdateExchange(9);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "{\"lastupdate\":\"42\",\"action\":\"fullupdate\",\"type\":\"tickets\"}");

        context.sendOrderedBroadcast(push, null);
        // The ordered broadcast is delivered on the main looper; idling it runs the receiver
        // before the asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The push's lastupdate string 42 is stored as a number, and the exchange mark set above
        // is cleared.
        assertEquals(42, settings.getLastUpdatePush());
        assertEquals(0, settings.getLastUpdateExchange());
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The second recorded broadcast must carry the update service's response receiver action.
        assertEquals("pro.task24.service.UpdateService.ResponseReceiver", sent.get(1).getAction());
        assertEquals(2, sent.get(1).getIntExtra("action", 0));
    }
}
