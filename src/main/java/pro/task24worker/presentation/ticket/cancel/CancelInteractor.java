/*
 * Contract for cancelling a ticket with a reason and optional rating, emitting a String.
 */
package pro.task24worker.presentation.ticket.cancel;

import io.reactivex.Single;

public interface CancelInteractor {

  Single<String> cancelTicket(String ticketId, int reasonType, String reasonText, Float rating);
}
