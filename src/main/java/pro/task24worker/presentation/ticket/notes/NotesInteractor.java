/*
 * Defines the notes screen's data operations: loading a ticket, sending an edited note and plan
 * date, and reading or enabling the plan date reminder.
 */
package pro.task24worker.presentation.ticket.notes;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import pro.task24worker.data.local.model.Ticket;

public interface NotesInteractor {

  Maybe<Ticket> getTicket(String id);

  Single<String> updateTicket(String id, String desc, String planDate);

  Maybe<Integer> getPlanDateReminder();

  Completable enableReminder();
}
