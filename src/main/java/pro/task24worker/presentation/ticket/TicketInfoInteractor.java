/*
 * Ticket operations for the info screen: load a ticket while marking it read, and accept a ticket
 * by id.
 */
package pro.task24worker.presentation.ticket;

import io.reactivex.Maybe;
import io.reactivex.Single;

import pro.task24worker.data.local.model.Ticket;

public interface TicketInfoInteractor {
    Maybe<Ticket> markAsReadAndReturn(String ticketId);

    Single<String> acceptTicket(String ticketId);
}
