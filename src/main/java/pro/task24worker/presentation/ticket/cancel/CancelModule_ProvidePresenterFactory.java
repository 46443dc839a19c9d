/*
 * Supplies a CancelPresenter by pulling the interactor, scheduler provider, router and error
 * handler from their providers and passing them to CancelModule.providePresenter. Nothing is
 * cached here: each get() asks every provider again and builds a new presenter. In
 * DaggerCancelComponent the interactor provider handed in is already cached, so presenters built
 * through it share one interactor.
 */
package pro.task24worker.presentation.ticket.cancel;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class CancelModule_ProvidePresenterFactory implements Provider {
  private final CancelModule module;

  private final Provider<CancelInteractor> interactorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public CancelModule_ProvidePresenterFactory(CancelModule module,
      Provider<CancelInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.routerProvider = routerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public CancelPresenter get() {
    // Dependencies are requested in parameter order, and the interactor provider is asked first,
    // which can trigger building the interactor on its first use.
    return providePresenter(module, interactorProvider.get(), schedulerProvider.get(), routerProvider.get(), errorHandlerProvider.get());
  }

  public static CancelModule_ProvidePresenterFactory create(CancelModule module,
      Provider<CancelInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CancelModule_ProvidePresenterFactory(module, interactorProvider, schedulerProvider, routerProvider, errorHandlerProvider);
  }

  public static CancelPresenter providePresenter(CancelModule instance,
      CancelInteractor interactor, SchedulerProvider schedulerProvider, TaskRouter router,
      ErrorHandler errorHandler) {
    // Rejects a null presenter with a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.providePresenter(interactor, schedulerProvider, router, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
