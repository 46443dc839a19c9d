/*
 * Screen-scoped injector that fills a TicketInfoActivity's presenter, view and navigator holder.
 */
package pro.task24worker.presentation.ticket;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface TicketInfoComponent {

    void inject(TicketInfoActivity ticketActivity);

}
