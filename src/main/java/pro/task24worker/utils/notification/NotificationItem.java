/*
 * Describes one notification as a set of values that NotificationHelperImpl reads to fill a
 * NotificationCompat.Builder; nullable members are skipped there, and customize runs last to
 * adjust the builder directly.
 */
package pro.task24worker.utils.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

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

    NotificationCompat.Style style();

    PendingIntent contentIntent();

    PendingIntent deleteIntent();

    RemoteViews customView();

    RemoteViews customViewExpanded();

    void customize(NotificationCompat.Builder builder);

    /**
     * Static fallbacks matching the defaults AbstractNotification gives: null for the optional
     * delete intent, style and custom views, and a customize that leaves the builder unchanged.
     */
    final class DefaultImpls {
        public static PendingIntent deleteIntent(NotificationItem notificationItem) {
            return null;
        }

        public static NotificationCompat.Style style(NotificationItem notificationItem) {
            return null;
        }

        public static RemoteViews customView(NotificationItem notificationItem) {
            return null;
        }

        public static RemoteViews customViewExpanded(NotificationItem notificationItem) {
            return null;
        }

        public static void customize(NotificationItem notificationItem, NotificationCompat.Builder builder) {
        }
    }
}
