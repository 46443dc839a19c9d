/*
 * Per-screen injection contract whose only target is TicketFragment.
 */
package pro.task24worker.presentation.main.ticket;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface TicketComponent {

    void inject(TicketFragment to);

}
