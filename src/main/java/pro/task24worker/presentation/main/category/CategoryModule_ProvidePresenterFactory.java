package pro.task24worker.presentation.main.category;

import h8.a_2;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

/**
 * Same shape as the interactor factory, for CategoryPresenter: four sources and one module call
 * per get().
 */
public final class CategoryModule_ProvidePresenterFactory implements a_2<CategoryPresenter> {
  private final CategoryModule module;

  private final a_2<CategoryInteractor> interactorProvider;

  private final a_2<TaskRouter> routerProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<ErrorHandler> errorHandlerProvider;

  public CategoryModule_ProvidePresenterFactory(CategoryModule module,
      a_2<CategoryInteractor> interactorProvider, a_2<TaskRouter> routerProvider,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static CategoryModule_ProvidePresenterFactory create(CategoryModule module,
      a_2<CategoryInteractor> interactorProvider, a_2<TaskRouter> routerProvider,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<ErrorHandler> errorHandlerProvider) {
    return new CategoryModule_ProvidePresenterFactory(module, interactorProvider, routerProvider, schedulerProvider, errorHandlerProvider);
  }

  /**
   * Throws NullPointerException if CategoryModule.providePresenter returns null, so a null
   * presenter is never returned from here.
   */
  public static CategoryPresenter providePresenter(CategoryModule instance,
      CategoryInteractor interactor, TaskRouter router, SchedulerProvider schedulerProvider,
      ErrorHandler errorHandler) {
    return Objects.requireNonNull(instance.providePresenter(interactor, router, schedulerProvider, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryPresenter get() {
    return providePresenter(module, interactorProvider.get(), routerProvider.get(), schedulerProvider.get(), errorHandlerProvider.get());
  }
}
