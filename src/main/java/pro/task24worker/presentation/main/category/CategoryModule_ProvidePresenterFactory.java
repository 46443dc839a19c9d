/*
 * Same adapter shape as the interactor factory, for CategoryPresenter. The module and four
 * providers (interactor, router, schedulers, error handler) are held, and get() resolves all four
 * and passes them to the static providePresenter, which calls the module and throws on a null
 * result.
 */
package pro.task24worker.presentation.main.category;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class CategoryModule_ProvidePresenterFactory implements Provider<CategoryPresenter> {
  private final CategoryModule module;

  private final Provider<CategoryInteractor> interactorProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * No provider is called here; if interactorProvider is a caching wrapper, the interactor it
   * yields is shared by every presenter this factory builds.
   */
  public CategoryModule_ProvidePresenterFactory(CategoryModule module,
      Provider<CategoryInteractor> interactorProvider, Provider<TaskRouter> routerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static CategoryModule_ProvidePresenterFactory create(CategoryModule module,
      Provider<CategoryInteractor> interactorProvider, Provider<TaskRouter> routerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CategoryModule_ProvidePresenterFactory(module, interactorProvider, routerProvider, schedulerProvider, errorHandlerProvider);
  }

  public static CategoryPresenter providePresenter(CategoryModule instance,
      CategoryInteractor interactor, TaskRouter router, SchedulerProvider schedulerProvider,
      ErrorHandler errorHandler) {
    // The requireNonNull turns a null from the module into an immediate NullPointerException
    // instead of a null presenter reaching the fragment.
    return Objects.requireNonNull(instance.providePresenter(interactor, router, schedulerProvider, errorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryPresenter get() {
    // Providers are resolved in parameter order, and an exception from one stops the rest from
    // being called.
    return providePresenter(module, interactorProvider.get(), routerProvider.get(), schedulerProvider.get(), errorHandlerProvider.get());
  }
}
