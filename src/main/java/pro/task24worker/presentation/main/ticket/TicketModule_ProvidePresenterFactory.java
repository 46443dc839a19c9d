/*
 * Adapter of the same shape for TicketModule.providePresenter. Its four providers are queried on
 * each get(), the module adds its stored ids and state, and a null result becomes a
 * NullPointerException. In DaggerTicketComponent the interactor provider given here is the cached
 * one, so the presenter receives the shared interactor.
 */
package pro.task24worker.presentation.main.ticket;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class TicketModule_ProvidePresenterFactory implements Provider {
  private final TicketModule module;

  private final Provider<TicketInteractor> interactorProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public TicketModule_ProvidePresenterFactory(TicketModule module,
      Provider<TicketInteractor> interactorProvider, Provider<TaskRouter> routerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static TicketModule_ProvidePresenterFactory create(TicketModule module,
      Provider<TicketInteractor> interactorProvider, Provider<TaskRouter> routerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new TicketModule_ProvidePresenterFactory(module, interactorProvider, routerProvider, schedulerProvider, errorHandlerProvider);
  }

  @Override
  public TicketPresenter get() {
    // interactorProvider is asked first, so the interactor and its seven dependencies are built
    // before the router or schedulers are fetched.
    return providePresenter(module, interactorProvider.get(), routerProvider.get(), schedulerProvider.get(), errorHandlerProvider.get());
  }

  public static TicketPresenter providePresenter(TicketModule instance,
      TicketInteractor interactor, TaskRouter router, SchedulerProvider schedulerProvider,
      ErrorHandler errorHandler) {
    return Objects.requireNonNull(instance.providePresenter(interactor, router, schedulerProvider, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
