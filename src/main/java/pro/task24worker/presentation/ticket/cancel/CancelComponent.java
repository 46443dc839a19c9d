/*
 * Declares the screen-scoped component that fills a CancelActivity's injected fields.
 */
package pro.task24worker.presentation.ticket.cancel;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface CancelComponent {

  void inject(CancelActivity activity);
}
