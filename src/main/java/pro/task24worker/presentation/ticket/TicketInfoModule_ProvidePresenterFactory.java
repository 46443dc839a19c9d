/*
 * Supplies a TicketInfoPresenter through the javax.inject Provider contract. It stores the module
 * and providers for the interactor, router, scheduler source, phone handler and error handler.
 * get() resolves all five in that order and passes them to the module through the static
 * providePresenter. Nothing is cached: each call returns whatever the module builds from freshly
 * resolved inputs, and a null result fails at once.
 */
package pro.task24worker.presentation.ticket;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.phone.PhoneHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class TicketInfoModule_ProvidePresenterFactory implements javax.inject.Provider<TicketInfoPresenter> {
  private final TicketInfoModule module;

  private final javax.inject.Provider<TicketInfoInteractor> interactorProvider;

  private final javax.inject.Provider<TaskRouter> routerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<PhoneHandler> phoneHandlerProvider;

  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  public TicketInfoModule_ProvidePresenterFactory(TicketInfoModule module,
      javax.inject.Provider<TicketInfoInteractor> interactorProvider, javax.inject.Provider<TaskRouter> routerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<PhoneHandler> phoneHandlerProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
    this.phoneHandlerProvider = phoneHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public TicketInfoPresenter get() {
    // Providers are queried left to right, so an exception from one leaves the later providers and
    // the module untouched.
    return providePresenter(module, interactorProvider.get(), routerProvider.get(), schedulerProvider.get(), phoneHandlerProvider.get(), errorHandlerProvider.get());
  }

  public static TicketInfoModule_ProvidePresenterFactory create(TicketInfoModule module,
      javax.inject.Provider<TicketInfoInteractor> interactorProvider, javax.inject.Provider<TaskRouter> routerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<PhoneHandler> phoneHandlerProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    // Does the same as calling the constructor with these arguments.
    return new TicketInfoModule_ProvidePresenterFactory(module, interactorProvider, routerProvider, schedulerProvider, phoneHandlerProvider, errorHandlerProvider);
  }

  public static TicketInfoPresenter providePresenter(TicketInfoModule instance,
      TicketInfoInteractor interactor, pro.task24worker.navigation.TaskRouter router,
      SchedulerProvider schedulerProvider, PhoneHandler phoneHandler,
      ErrorHandler errorHandler) {
    TicketInfoPresenter result = instance.providePresenter(interactor, router, schedulerProvider, phoneHandler, errorHandler);
    // Throws NullPointerException with this message when the module returns null, rather than
    // returning it.
    return Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
