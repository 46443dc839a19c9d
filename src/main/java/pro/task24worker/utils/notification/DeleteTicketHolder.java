package pro.task24worker.utils.notification;

/**
 * Holds the number of deleted tickets shown in the delete notification title.
 */
public final class DeleteTicketHolder {

    public static final DeleteTicketHolder INSTANCE = new DeleteTicketHolder();

    /**
     * Process-wide count, reset to zero by NotificationDismissReceiver on tap or swipe-away;
     * callers increment it.
     */
    private static int count = 0;

    private DeleteTicketHolder() {
    }

    public final int count() {
        return count;
    }

    public final void increment() {
        count++;
    }

    public final void clear() {
        count = 0;
    }
}
