/*
 * Display contract for the summary line: sum and profit strings, plus the ticket's Ticket.State.
 */
package pro.task24worker.presentation.ticket;

import pro.task24worker.data.local.model.Ticket;

public interface SumView {
    void showSum(String sum);

    void showProfit(String profit);

    void setState(Ticket.State state);
}
