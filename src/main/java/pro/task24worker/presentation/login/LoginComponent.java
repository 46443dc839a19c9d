/*
 * Injection entry point for the login screen, scoped to one screen.
 */
package pro.task24worker.presentation.login;

import pro.task24worker.di.PerScreen;

@PerScreen
public interface LoginComponent {
   void inject(LoginActivity activity);
}
