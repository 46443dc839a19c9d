/*
 * Callbacks a presenter uses to drive user-visible output. TaskService turns them into
 * notifications, and its showMessage does nothing.
 */
package pro.task24worker.service.task;

import pro.task24worker.presentation.base.BaseView;

public interface TaskServiceView extends BaseView {

    void showForegroundNotification();

    void updateBalance(String balance);

    void showNewTicketNotification(int ticketId);

    void showPlanDateNotification(String title, String text, String ticketId);

    void showMessage(String message);

}
