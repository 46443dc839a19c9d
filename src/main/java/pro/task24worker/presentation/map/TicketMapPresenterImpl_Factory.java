/*
 * Builds TicketMapPresenterImpl from four providers and fetches the interactor, router, schedulers
 * and error handler only when get() runs. Each get() creates a new presenter; the single instance
 * per component comes from the DoubleCheck wrapper in DaggerTicketMapComponent.
 */
package pro.task24worker.presentation.map;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class TicketMapPresenterImpl_Factory implements javax.inject.Provider<TicketMapPresenterImpl> {
  private final javax.inject.Provider<TicketMapInteractor> interactorProvider;

  private final javax.inject.Provider<TaskRouter> routerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  public TicketMapPresenterImpl_Factory(javax.inject.Provider<TicketMapInteractor> interactorProvider,
      javax.inject.Provider<TaskRouter> routerProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public TicketMapPresenterImpl get() {
    // Arguments resolve left to right, so the interactor is obtained first. With the component's
    // wiring, that is where the whole interactor graph gets built on first use.
    return newInstance(interactorProvider.get(), routerProvider.get(), schedulerProvider.get(), errorHandlerProvider.get());
  }

  public static TicketMapPresenterImpl_Factory create(
      javax.inject.Provider<TicketMapInteractor> interactorProvider, javax.inject.Provider<TaskRouter> routerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    return new TicketMapPresenterImpl_Factory(interactorProvider, routerProvider, schedulerProvider, errorHandlerProvider);
  }

  /**
   * Lets a caller with ready objects skip the providers; the argument order matches the
   * TicketMapPresenterImpl constructor.
   */
  public static TicketMapPresenterImpl newInstance(TicketMapInteractor interactor,
      TaskRouter router, SchedulerProvider schedulerProvider, ErrorHandler errorHandler) {
    return new TicketMapPresenterImpl(interactor, router, schedulerProvider, errorHandler);
  }
}
