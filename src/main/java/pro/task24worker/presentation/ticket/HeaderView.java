/*
 * Display contract for the ticket header: priority as the Ticket.Priority enum, the subject text
 * and the category name.
 */
package pro.task24worker.presentation.ticket;

import pro.task24worker.data.local.model.Ticket;

public interface HeaderView {
    void showPriority(Ticket.Priority priority);

    void showSubject(String subject);

    void showCategory(String categoryName);
}
