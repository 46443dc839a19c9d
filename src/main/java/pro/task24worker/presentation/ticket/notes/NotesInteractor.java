package pro.task24worker.presentation.ticket.notes;

import i7.a_2;
import i7.k_2;
import i7.u_2;

import pro.task24worker.data.local.model.Ticket;

public interface NotesInteractor {

  k_2<Ticket> getTicket(String id);

  /**
   * The implementation takes these arguments as ticket id, worker note and plan date, in that
   * order.
   */
  u_2<String> updateTicket(String id, String desc, String planDate);

  k_2<Integer> getPlanDateReminder();

  a_2 enableReminder();
}
