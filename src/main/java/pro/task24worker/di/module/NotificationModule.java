/*
 * Supplies the notification layer's two objects: a NotificationHelper built from the app context
 * and the settings repository, and a PushHandler built from that helper plus schedulers, six
 * repositories, the event helper and the image helper. The module holds no state, so each call
 * builds a new object. The helper is an input to the push handler, so a NotificationHelper must be
 * obtainable before a PushHandler can be made.
 */
package pro.task24worker.di.module;

import android.content.Context;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.notification.NotificationHelperImpl;
import pro.task24worker.utils.notification.PushHandler;
import pro.task24worker.utils.notification.PushHandlerImpl;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class NotificationModule {
    public final NotificationHelper provideNotificationHelper(Context context, SettingsRepository settingsRepository) {
        return new NotificationHelperImpl(context, settingsRepository);
    }

    /**
     * The ten arguments pass through in this exact order, so PushHandlerImpl's constructor must
     * take them in the same positions.
     */
    public final PushHandler providePushHandler(NotificationHelper notificationHelper, SchedulerProvider schedulerProvider, TicketRepository ticketRepository, CategoryRepository categoryRepository, LastUpdateRepository lastUpdateRepository, UserRepository userRepository, ProfileRepository profileRepository, SettingsRepository settingsRepository, EventHelper eventHelper, ImageHelper imageHelper) {
        return new PushHandlerImpl(notificationHelper, schedulerProvider, ticketRepository, categoryRepository, lastUpdateRepository, userRepository, profileRepository, settingsRepository, eventHelper, imageHelper);
    }
}
