/*
 * Contract for sending a ticket-completion request and emitting one String result once it
 * finishes.
 */
package pro.task24worker.presentation.ticket.complete;

import io.reactivex.Single;

public interface CompleteInteractor {

  Single<String> completeTicket(String ticketId, double amount, double sum, double supply,
                                float rating, String comment);

}
