package pro.task24worker.presentation.ticket;

import i7.k_2;
import i7.u_2;

import pro.task24worker.data.local.model.Ticket;

/**
 * Ticket operations for the info screen. Each takes the id of the ticket to act on.
 */
public interface TicketInfoInteractor {
    k_2<Ticket> markAsReadAndReturn(String ticketId);

    u_2<String> acceptTicket(String ticketId);
}
