/*
 * Adapts FilterModule.providePresenter to a Provider. It pulls the interactor and the scheduler
 * provider on each get and hands them to the module, and the static providePresenter rejects a
 * null result.
 */
package pro.task24worker.presentation.main.filter;

import java.util.Objects;

import pro.task24worker.utils.rx.SchedulerProvider;

public final class FilterModule_ProvidePresenterFactory implements javax.inject.Provider<FilterPresenter> {
  private final FilterModule module;

  private final javax.inject.Provider<FilterInteractor> interactorProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public FilterModule_ProvidePresenterFactory(FilterModule module,
      javax.inject.Provider<FilterInteractor> interactorProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static FilterModule_ProvidePresenterFactory create(FilterModule module,
      javax.inject.Provider<FilterInteractor> interactorProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new FilterModule_ProvidePresenterFactory(module, interactorProvider, schedulerProvider);
  }

  public static FilterPresenter providePresenter(FilterModule instance,
      FilterInteractor interactor, SchedulerProvider schedulerProvider) {
    return Objects.requireNonNull(instance.providePresenter(interactor, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterPresenter get() {
    // If interactorProvider is cached, repeated calls build new presenters around one shared
    // interactor. In DaggerFilterComponent this factory is itself wrapped in DoubleCheck, so get
    // runs once per component.
    return providePresenter(module, interactorProvider.get(), schedulerProvider.get());
  }
}
