/*
 * Adapts CategoryModule.provideInteractor to the Provider interface so it can be plugged into a
 * dependency graph. The instance form holds the module plus six dependency providers. On each
 * get(), it resolves every one of them and hands the results to the static provideInteractor,
 * which calls the module and rejects a null result. The static form lets callers that already hold
 * the dependencies skip the providers. Nothing is resolved at construction, so the providers are
 * only exercised when get() runs.
 */
package pro.task24worker.presentation.main.category;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;

public final class CategoryModule_ProvideInteractorFactory implements Provider<CategoryInteractor> {
  private final CategoryModule module;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EventHelper> eventHelperProvider;

  /**
   * Stores the providers without calling them, so a provider that would fail is only hit on the
   * first get().
   */
  public CategoryModule_ProvideInteractorFactory(CategoryModule module,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EventHelper> eventHelperProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  public static CategoryModule_ProvideInteractorFactory create(CategoryModule module,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<EventHelper> eventHelperProvider) {
    return new CategoryModule_ProvideInteractorFactory(module, categoryRepositoryProvider, settingsRepositoryProvider, ticketRepositoryProvider, profileRepositoryProvider, userRepositoryProvider, eventHelperProvider);
  }

  /**
   * Throws NullPointerException with the fixed message if the module method returns null, so
   * callers never receive a null interactor.
   */
  public static CategoryInteractor provideInteractor(CategoryModule instance,
      CategoryRepository categoryRepository, SettingsRepository settingsRepository,
      TicketRepository ticketRepository, ProfileRepository profileRepository,
      UserRepository userRepository, EventHelper eventHelper) {
    return Objects.requireNonNull(instance.provideInteractor(categoryRepository, settingsRepository, ticketRepository, profileRepository, userRepository, eventHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryInteractor get() {
    // Each call resolves all six providers afresh, in parameter order, and asks the module again.
    // Whether the result is new or reused is up to the module and to any caching wrapper placed
    // around this factory.
    return provideInteractor(module, categoryRepositoryProvider.get(), settingsRepositoryProvider.get(), ticketRepositoryProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), eventHelperProvider.get());
  }
}
