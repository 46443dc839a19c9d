package pro.task24worker.presentation.ticket.cancel;

import h8.a_2;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

/**
 * Builds the presenter through CancelModule. The interactor, schedulers, router and error handler
 * are read from their providers on every get(), not when the factory is created.
 */
public final class CancelModule_ProvidePresenterFactory implements a_2 {
  private final CancelModule module;

  private final a_2<CancelInteractor> interactorProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<TaskRouter> routerProvider;

  private final a_2<ErrorHandler> errorHandlerProvider;

  public CancelModule_ProvidePresenterFactory(CancelModule module,
      a_2<CancelInteractor> interactorProvider,
      a_2<SchedulerProvider> schedulerProvider, a_2<TaskRouter> routerProvider,
      a_2<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CancelPresenter get() {
    return providePresenter(module, interactorProvider.get(), schedulerProvider.get(), routerProvider.get(), errorHandlerProvider.get());
  }

  public static CancelModule_ProvidePresenterFactory create(CancelModule module,
      a_2<CancelInteractor> interactorProvider,
      a_2<SchedulerProvider> schedulerProvider, a_2<TaskRouter> routerProvider,
      a_2<ErrorHandler> errorHandlerProvider) {
    return new CancelModule_ProvidePresenterFactory(module, interactorProvider, schedulerProvider, routerProvider, errorHandlerProvider);
  }

  /**
   * Static, so a presenter can be built without a factory. A null returned by the module method
   * raises NullPointerException with this message.
   */
  public static CancelPresenter providePresenter(CancelModule instance,
      CancelInteractor interactor, SchedulerProvider schedulerProvider, TaskRouter router,
      ErrorHandler errorHandler) {
    return Objects.requireNonNull(instance.providePresenter(interactor, schedulerProvider, router, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
