/*
 * Screen-scoped injector contract that supplies a CompleteActivity's dependencies.
 */
package pro.task24worker.presentation.ticket.complete;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface CompleteComponent {

  void inject(CompleteActivity completeActivity);
}
