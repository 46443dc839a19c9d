/*
 * Turns each NotificationType variant into a new NotificationItem, passing the variant's fields
 * plus the shared Context and, for every variant but Service, the SettingsRepository.
 * NotificationHelperImpl calls it once per notification, so each build gets a fresh item.
 */
package pro.task24worker.utils.notification;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import pro.task24worker.data.local.repo.SettingsRepository;

public final class NotificationFactoryImpl implements NotificationFactory {

    private final Context context;
    private final SettingsRepository settingsRepository;

    public NotificationFactoryImpl(
            Context context,
            SettingsRepository settingsRepository
    ) {
        this.context = context;
        this.settingsRepository = settingsRepository;
    }

    @Override
    public NotificationItem get(NotificationType type) {
        // Checks run by instanceof in order; each branch casts and copies the variant's fields
        // into the item's constructor.
        if (type instanceof NotificationType.Service) {
            return new ServiceNotification(context, ((NotificationType.Service) type).getText());

        } else if (type instanceof NotificationType.PlanDate) {
            NotificationType.PlanDate planDate = (NotificationType.PlanDate) type;
            return new PlanDateNotification(
                    context,
                    planDate.getTicketId(),
                    planDate.getTitle(),
                    planDate.getText(),
                    settingsRepository
            );

        } else if (type instanceof NotificationType.NewTicket) {
            return new NewTicketNotification(context, settingsRepository,
                    ((NotificationType.NewTicket) type).getState());

        } else if (type instanceof NotificationType.TicketInfo) {
            NotificationType.TicketInfo ticketInfo = (NotificationType.TicketInfo) type;
            // TicketInfo passes its category name, push value, delete flag and icon through
            // unchanged.
            return new TicketNotification(
                    context,
                    settingsRepository,
                    ticketInfo.getCategoryName(),
                    ticketInfo.getPush(),
                    ticketInfo.getForDelete(),
                    ticketInfo.getIcon()
            );

        } else if (type instanceof NotificationType.Delete) {
            return new DeleteTicketNotification(context, settingsRepository);
        }
        // Reached only for a type that is none of the five handled variants, including null, since
        // instanceof is false for null.
        throw new NoWhenBranchMatchedException();
    }
}
