/*
 * Provider for the login presenter. Each get resolves the interactor, router, schedulers and error
 * handler from their providers in that order and hands them to LoginModule.providePresenter. Since
 * DaggerLoginComponent passes its cached interactor provider, any presenters built here share one
 * interactor.
 */
package pro.task24worker.presentation.login;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class LoginModule_ProvidePresenterFactory implements Provider {
   private final Provider<LoginInteractor> interactorProvider;
   private final LoginModule module;
   private final Provider<ErrorHandler> errorHandlerProvider;
   private final Provider<TaskRouter> routerProvider;
   private final Provider<SchedulerProvider> schedulerProvider;

   public LoginModule_ProvidePresenterFactory(LoginModule module, Provider<LoginInteractor> interactorProvider, Provider<TaskRouter> routerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ErrorHandler> errorHandlerProvider) {
      this.module = module;
      this.interactorProvider = interactorProvider;
      this.routerProvider = routerProvider;
      this.schedulerProvider = schedulerProvider;
      this.errorHandlerProvider = errorHandlerProvider;
   }

   public static LoginModule_ProvidePresenterFactory create(LoginModule module, Provider<LoginInteractor> interactorProvider, Provider<TaskRouter> routerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<ErrorHandler> errorHandlerProvider) {
      return new LoginModule_ProvidePresenterFactory(module, interactorProvider, routerProvider, schedulerProvider, errorHandlerProvider);
   }

   /**
    * Returns what the module builds, and throws NullPointerException with a fixed message if the
    * module returns null.
    */
   public static LoginPresenter providePresenter(LoginModule module, LoginInteractor interactor, TaskRouter router, SchedulerProvider provider, ErrorHandler handler) {
      LoginPresenter presenter = module.providePresenter(interactor, router, provider, handler);
      Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
   }

   @Override
   public LoginPresenter get() {
      // The argument order follows providePresenter's signature, which differs from the order the
      // fields are declared in.
      return providePresenter(this.module, this.interactorProvider.get(), this.routerProvider.get(), this.schedulerProvider.get(), this.errorHandlerProvider.get());
   }
}
