/*
 * Base for notification items: it keeps the Context and supplies defaults for the optional
 * NotificationItem members (not ongoing, no style, no delete intent, no custom views, no extra
 * builder changes) as well as the app icons. It leaves id, title, text, ticker, sound and content
 * intent to subclasses, which read resources through getContext and pass their PendingIntent flags
 * through getFlags.
 */
package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import pro.task24worker.R;

import androidx.core.app.NotificationCompat;

public abstract class AbstractNotification implements NotificationItem {

    private final Context context;

    public AbstractNotification(Context context) {
        this.context = context;
    }

    @Override
    public String channelId() {
        // Fixed default channel id; DeleteTicketNotification, NewTicketNotification and
        // PlanDateNotification override this with their sound URI.
        return CHANNEL_ID;
    }

    @Override
    public abstract int id();

    @Override
    public abstract String title();

    @Override
    public abstract String text();

    @Override
    public abstract String ticker();

    @Override
    public boolean ongoing() {
        return false;
    }

    @Override
    public int smallIcon() {
        return getSmallIcon();
    }

    @Override
    public Bitmap largeIcon() {
        return getLargeIcon();
    }

    @Override
    public abstract Uri sound();

    @Override
    public NotificationCompat.Style style() {
        return null;
    }

    @Override
    public abstract PendingIntent contentIntent();

    @Override
    public PendingIntent deleteIntent() {
        return null;
    }

    public final Context getContext() {
        return context;
    }

    public final int getFlags(int flags) {
        // Adds FLAG_IMMUTABLE on API 23 and later, so FLAG_ONE_SHOT becomes FLAG_ONE_SHOT plus
        // FLAG_IMMUTABLE; older releases get the flags unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }

        return flags;
    }

    private Bitmap getLargeIcon() {
        // Decodes a fresh Bitmap from resources on each call, so every largeIcon() call pays for
        // the decode.
        return BitmapFactory.decodeResource(
                context.getResources(), R.mipmap.ic_launcher_foreground);
    }

    private int getSmallIcon() {
        // API 21 and later get the white glyph; earlier releases get the colour version.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                R.drawable.ic_notification_white : R.drawable.ic_notification_color;
    }

    @Override
    public RemoteViews customView() {
        return null;
    }

    @Override
    public RemoteViews customViewExpanded() {
        return null;
    }

    @Override
    public void customize(NotificationCompat.Builder builder) {

    }

    private static final String CHANNEL_ID = "pro.task24.worker";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }
    }
}
