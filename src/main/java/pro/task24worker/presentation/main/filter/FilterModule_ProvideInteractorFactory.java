/*
 * Adapts FilterModule.provideInteractor to a Provider. It stores the module and one provider per
 * dependency, and on get pulls a value from each provider and passes them to the module. The
 * static provideInteractor does the module call alone, for callers that already hold the
 * dependencies. Nothing is cached here; DaggerFilterComponent wraps this factory in DoubleCheck,
 * so there get runs once per component.
 */
package pro.task24worker.presentation.main.filter;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.utils.event.EventHelper;

public final class FilterModule_ProvideInteractorFactory implements javax.inject.Provider<FilterInteractor> {
  private final FilterModule module;

  private final javax.inject.Provider<CategoryRepository> categoryRepositoryProvider;

  private final javax.inject.Provider<LastUpdateRepository> lastUpdateRepositoryProvider;

  private final javax.inject.Provider<SettingsRepository> settingsRepositoryProvider;

  private final javax.inject.Provider<EventHelper> eventHelperProvider;

  public FilterModule_ProvideInteractorFactory(FilterModule module,
      javax.inject.Provider<CategoryRepository> categoryRepositoryProvider,
      javax.inject.Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider,
      javax.inject.Provider<EventHelper> eventHelperProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.lastUpdateRepositoryProvider = lastUpdateRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  /**
   * Same as the constructor; this is the entry point DaggerFilterComponent uses.
   */
  public static FilterModule_ProvideInteractorFactory create(FilterModule module,
      javax.inject.Provider<CategoryRepository> categoryRepositoryProvider,
      javax.inject.Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider,
      javax.inject.Provider<EventHelper> eventHelperProvider) {
    return new FilterModule_ProvideInteractorFactory(module, categoryRepositoryProvider, lastUpdateRepositoryProvider, settingsRepositoryProvider, eventHelperProvider);
  }

  /**
   * Throws NullPointerException with the given message when the module returns null, so callers
   * never receive a null interactor.
   */
  public static FilterInteractor provideInteractor(FilterModule instance,
      CategoryRepository categoryRepository, LastUpdateRepository lastUpdateRepository,
      SettingsRepository settingsRepository, EventHelper eventHelper) {
    return Objects.requireNonNull(instance.provideInteractor(categoryRepository, lastUpdateRepository, settingsRepository, eventHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FilterInteractor get() {
    // Every call asks all four providers for values in argument order (category, last-update,
    // settings, event helper) and has the module build a new interactor from them.
    return provideInteractor(module, categoryRepositoryProvider.get(), lastUpdateRepositoryProvider.get(), settingsRepositoryProvider.get(), eventHelperProvider.get());
  }
}
