package pro.task24worker.presentation.ticket.cancel;

import i7.u_2;

public interface CancelInteractor {

  /**
   * rating is boxed, so it may be null. reasonType is sent out as text.
   */
  u_2<String> cancelTicket(String ticketId, int reasonType, String reasonText, Float rating);
}
