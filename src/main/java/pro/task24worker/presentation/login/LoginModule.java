/*
 * Supplies the login interactor and presenter for one screen; the Context given to the constructor
 * is used only to build the Settings that LoginInteractorImpl reads legacy registration from.
 */
package pro.task24worker.presentation.login;

import android.content.Context;

import pro.task24worker.Settings;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class LoginModule {
   private final Context context;

   @PerScreen
   public final LoginInteractor provideInteractor(ApiProvider apiProvider, UserRepository userRepository) {
      // A new Settings is created on each call, and the caching in DaggerLoginComponent makes that
      // once per component.
      Settings settings = new Settings(this.context);
      return new LoginInteractorImpl(apiProvider, userRepository, settings);
   }

   @PerScreen
   public final LoginPresenter providePresenter(LoginInteractor interactor, TaskRouter router, SchedulerProvider schedulerProvider, ErrorHandler errorHandler) {
      return new LoginPresenterImpl(interactor, router, schedulerProvider, errorHandler);
   }

   public LoginModule(Context context) {
      this.context = context;
   }
}
