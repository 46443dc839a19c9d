/*
 * Posts notifications through the system NotificationManager: a NotificationType goes through
 * NotificationFactoryImpl to a NotificationItem, notificationFrom turns that into a Notification,
 * a channel is registered for it on API 26 and later, and the result is posted unless the
 * working-time setting suppresses it. It also promotes a Service to the foreground with a
 * Service-type item on its own silent channel, and cancels posted notifications by id or all at
 * once. The posting and cancelling methods skip their work when the manager is null.
 */
package pro.task24worker.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.os.Build;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

import pro.task24worker.R;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.utils.log.LogType;

import androidx.core.app.NotificationCompat;

public final class NotificationHelperImpl implements NotificationHelper {

    private final Context context;
    private final SettingsRepository settingsRepository;
    private final NotificationManager manager;
    private final NotificationFactory factory;
    private final String logType;

    public NotificationHelperImpl(
            Context context,
            SettingsRepository settingsRepository
    ) {
        this.context = context;
        this.settingsRepository = settingsRepository;
        Object systemService = context.getSystemService(
                Context.NOTIFICATION_SERVICE
        );
        // Kept as null rather than throwing when the system service is missing, so each public
        // method that uses it checks it first.
        this.manager = systemService instanceof NotificationManager
                ? (NotificationManager) systemService : null;
        this.factory = new NotificationFactoryImpl(context, settingsRepository);
        this.logType = LogType.PUSH.getValue();
    }

    @Override
    public void startForeground(Service service) {
        NotificationManager manager = this.manager;
        if (manager == null) {
            Timber.i(logType + " Notification manager is null somehow");
            return;
        }
        // The Service item is built with empty text, and its channel is created before
        // startForeground because on API 26 and later a foreground notification needs an existing
        // channel.
        NotificationItem item = factory.get(new NotificationType.Service(""));
        Notification notification = notificationFrom(item);
        createServiceChannelIfNeeded(manager);
        service.startForeground(item.id(), notification);
    }

    @Override
    public void notify(NotificationType notification) {
        NotificationManager manager = this.manager;
        if (manager == null) {
            Timber.i(logType + " Notification manager is null somehow");
            return;
        }
        NotificationItem item = factory.get(notification);
        Notification systemNotification = notificationFrom(item);
        // The channel is registered even when the working-time check below then drops the
        // notification.
        createChannelIfNeeded(manager, item);
        // Outside working time only items on the service channel are posted; all others are logged
        // and dropped.
        if (!settingsRepository.isWorkingTime() && !isServiceNotification(item)) {
            Timber.i(logType + " Notification is not fired, 'cause it's not working time");
        } else {
            // Posting with an id already in use replaces that notification, so items with fixed
            // ids keep a single entry.
            manager.notify(item.id(), systemNotification);
            Timber.i(logType + " Notification fired! Item: [" + item.getClass().getSimpleName() + "]");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Timber.i(
                        logType + " Channel: " + manager.getNotificationChannel(item.channelId()).getName()
                );
            }
        }
    }

    @Override
    public void clear(int id) {
        Timber.i(logType + " Cancelling notification with id " + id);
        NotificationManager manager = this.manager;
        if (manager != null) {
            manager.cancel(id);
        }
    }

    @Override
    public void clearAll() {
        Timber.i(logType + " Cancelling all notifications");
        NotificationManager manager = this.manager;
        if (manager != null) {
            manager.cancelAll();
        }
    }

    @Override
    public Notification notificationFrom(NotificationItem notificationItem) {
        // Sound, lights and priority set on the builder only take effect below API 26; from API 26
        // the channel's settings govern instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationItem.channelId());
        if (notificationItem.sound() != null) {
            builder.setSound(notificationItem.sound());
        }
        boolean isOngoing = notificationItem.ongoing();
        // Ongoing items get no blinking light; others blink red, one second on and one second off.
        if (!isOngoing) {
            builder.setLights(Color.RED, 1000, 1000);
        }
        if (notificationItem.style() != null) {
            builder.setStyle(notificationItem.style());
        }
        if (notificationItem.customView() != null) {
            builder.setCustomContentView(notificationItem.customView());
        }
        if (notificationItem.customViewExpanded() != null) {
            builder.setCustomBigContentView(notificationItem.customViewExpanded());
        }
        if (notificationItem.largeIcon() != null) {
            builder.setLargeIcon(notificationItem.largeIcon());
        }
        if (notificationItem.deleteIntent() != null) {
            builder.setDeleteIntent(notificationItem.deleteIntent());
        }
        // These fields are set for every item; auto-cancel removes the notification once it is
        // tapped.
        builder.setContentIntent(notificationItem.contentIntent());
        builder.setContentTitle(notificationItem.title());
        builder.setContentText(notificationItem.text());
        builder.setTicker(notificationItem.ticker());
        builder.setOngoing(isOngoing);
        builder.setSmallIcon(notificationItem.smallIcon());
        builder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setAutoCancel(true);
        // Runs last, so an item's customize can override anything the builder was given above.
        notificationItem.customize(builder);
        return builder.build();
    }

    private void createChannelIfNeeded(NotificationManager manager, NotificationItem item) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The service channel is created by createServiceChannelIfNeeded with its own silent
        // settings, so it is skipped here.
        if (CHANNEL_ID_SERVICE.equals(item.channelId())) {
            return;
        }
        String name = "Task24";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Re-creating an existing channel id does not change its sound, so a new sound only takes
        // effect through a new channel id, as the items supply.
        NotificationChannel channel = new NotificationChannel(item.channelId(), name, importance);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        channel.setSound(item.sound(), audioAttributes);
        channel.setShowBadge(true);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        manager.createNotificationChannel(channel);
    }

    private void createServiceChannelIfNeeded(NotificationManager manager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Importance none, no sound and no badge; the channel name repeats its id.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID_SERVICE,
                CHANNEL_ID_SERVICE,
                NotificationManager.IMPORTANCE_NONE
        );
        channel.setSound(null, null);
        channel.setShowBadge(false);
        manager.createNotificationChannel(channel);
    }

    private boolean isServiceNotification(NotificationItem item) {
        // A service item is recognised by its channel id alone.
        return CHANNEL_ID_SERVICE.equals(item.channelId());
    }

    private static final String CHANNEL_ID_SERVICE = "Service channel";
}
