/*
 * Declares the single injection entry point for NotesActivity, scoped per screen.
 */
package pro.task24worker.presentation.ticket.notes;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface NotesComponent {
  void inject(NotesActivity activity);
}
