/*
 * Scoped per screen; its only job is injecting a LogActivity.
 */
package pro.task24worker.presentation.log;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface LogComponent {
   void inject(LogActivity activity);
}
