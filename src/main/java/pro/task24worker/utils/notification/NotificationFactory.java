/*
 * Contract mapping a NotificationType value to the NotificationItem that renders it.
 */
package pro.task24worker.utils.notification;

public interface NotificationFactory {

    NotificationItem get(NotificationType type);
}
