/*
 * Wraps a PushHandlerImpl and an action code as a TaskRunnable, so a handler callback can be
 * passed around and run later; action 0 shows the delete notification.
 */
package pro.task24worker.utils.notification;

import functions.TaskRunnable;

public final class PushHandlerTask implements TaskRunnable {

    public final int action;
    public final PushHandlerImpl handler;

    // Runs one of two PushHandlerImpl callbacks, selected by action.
    @Override
    public final void run() {
        switch (action) {

            case 0: {
                PushHandlerImpl.runShowDeleteNotification(handler);
            }
            break;
            // Every action other than 0, negatives included, reports the ticket notification as
            // sent.
            default: {
                PushHandlerImpl.runTicketNotificationSent(handler);
            }
            break;
        }
    }

    public PushHandlerTask(PushHandlerImpl handler, int action) {
        this.action = action;
        this.handler = handler;
    }
}
