/*
 * Contract for posting, cancelling and building system notifications, and for promoting a Service
 * to the foreground with one.
 */
package pro.task24worker.utils.notification;

import android.app.Notification;
import android.app.Service;

public interface NotificationHelper {

    void startForeground(Service service);

    void notify(NotificationType notification);

    void clear(int id);

    void clearAll();

    Notification notificationFrom(NotificationItem notificationItem);
}
