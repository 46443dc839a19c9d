/*
 * Screen-scoped component whose single method fills a TicketMapFragment's dependencies.
 */
package pro.task24worker.presentation.map;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface TicketMapComponent {

  void inject(TicketMapFragment ticketMapFragment);
}
