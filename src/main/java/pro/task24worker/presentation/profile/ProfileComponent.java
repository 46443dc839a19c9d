package pro.task24worker.presentation.profile;

import pro.task24worker.di.PerScreen;

/**
 * Scoped to one screen. ProfileActivity builds a new component each time it is created.
 */
@PerScreen
public interface ProfileComponent {
   void inject(ProfileActivity activity);
}
