/*
 * Produces a CompletePresenter by reading the interactor, scheduler, router and error-handler
 * providers and passing their values, with the module, to CompleteModule.providePresenter, which
 * adds the module's ticket id. Each get call asks the module again. In DaggerCompleteComponent
 * this factory is wrapped in DoubleCheck, so the screen sees a single presenter. A null result
 * from the module throws a NullPointerException with a fixed message.
 */
package pro.task24worker.presentation.ticket.complete;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class CompleteModule_ProvidePresenterFactory implements Provider<CompletePresenter> {
  private final CompleteModule module;

  /**
   * In the screen component this is the DoubleCheck-wrapped interactor provider, so repeated get
   * calls reuse one interactor per component.
   */
  private final Provider<CompleteInteractor> interactorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public CompleteModule_ProvidePresenterFactory(CompleteModule module,
      Provider<CompleteInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CompletePresenter get() {
    // The interactor is resolved first, which may trigger its creation before the scheduler,
    // router and error handler are fetched.
    return providePresenter(module, interactorProvider.get(), schedulerProvider.get(), routerProvider.get(), errorHandlerProvider.get());
  }

  public static CompleteModule_ProvidePresenterFactory create(CompleteModule module,
      Provider<CompleteInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CompleteModule_ProvidePresenterFactory(module, interactorProvider, schedulerProvider, routerProvider, errorHandlerProvider);
  }

  public static CompletePresenter providePresenter(CompleteModule instance,
      CompleteInteractor interactor, SchedulerProvider schedulers, TaskRouter router,
      ErrorHandler errorHandler) {
    return Objects.requireNonNull(instance.providePresenter(interactor, schedulers, router, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
