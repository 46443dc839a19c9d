/*
 * Login operations: checking for an existing registration, registering by pin and returning a
 * message, and setting up demo mode.
 */
package pro.task24worker.presentation.login;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface LoginInteractor {
   Single<Boolean> checkRegistration();

   Single<String> register(String pin);

   Completable setDemoMode();
}
