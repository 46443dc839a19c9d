package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import z.NotificationBuilder;
import z.NotificationStyle;

/**
 * Describes one notification. A null from an optional getter leaves that part unset, while
 * contentIntent is always assigned.
 */
public interface NotificationItem {

    int id();

    String channelId();

    String title();

    String text();

    String ticker();

    boolean ongoing();

    int smallIcon();

    Bitmap largeIcon();

    Uri sound();

    NotificationStyle style();

    PendingIntent contentIntent();

    PendingIntent deleteIntent();

    RemoteViews customView();

    RemoteViews customViewExpanded();

    void customize(NotificationBuilder builder);

    /**
     * Static null or no-op defaults for the optional members; AbstractNotification returns the
     * same defaults itself.
     */
    final class DefaultImpls {
        public static PendingIntent deleteIntent(NotificationItem notificationItem) {
            return null;
        }

        public static NotificationStyle style(NotificationItem notificationItem) {
            return null;
        }

        public static RemoteViews customView(NotificationItem notificationItem) {
            return null;
        }

        public static RemoteViews customViewExpanded(NotificationItem notificationItem) {
            return null;
        }

        public static void customize(NotificationItem notificationItem, NotificationBuilder builder) {
        }
    }
}
