package pro.task24worker.presentation.main.category;

import h8.a_2;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;

/**
 * Builds a CategoryInteractor by asking each of its six sources for a value and handing them to
 * CategoryModule.provideInteractor. Nothing is kept between calls, so every get() asks every
 * source again.
 */
public final class CategoryModule_ProvideInteractorFactory implements a_2<CategoryInteractor> {
  private final CategoryModule module;

  private final a_2<CategoryRepository> categoryRepositoryProvider;

  private final a_2<SettingsRepository> settingsRepositoryProvider;

  private final a_2<TicketRepository> ticketRepositoryProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  private final a_2<UserRepository> userRepositoryProvider;

  private final a_2<EventHelper> eventHelperProvider;

  public CategoryModule_ProvideInteractorFactory(CategoryModule module,
      a_2<CategoryRepository> categoryRepositoryProvider,
      a_2<SettingsRepository> settingsRepositoryProvider,
      a_2<TicketRepository> ticketRepositoryProvider,
      a_2<ProfileRepository> profileRepositoryProvider,
      a_2<UserRepository> userRepositoryProvider,
      a_2<EventHelper> eventHelperProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  public static CategoryModule_ProvideInteractorFactory create(CategoryModule module,
      a_2<CategoryRepository> categoryRepositoryProvider,
      a_2<SettingsRepository> settingsRepositoryProvider,
      a_2<TicketRepository> ticketRepositoryProvider,
      a_2<ProfileRepository> profileRepositoryProvider,
      a_2<UserRepository> userRepositoryProvider,
      a_2<EventHelper> eventHelperProvider) {
    return new CategoryModule_ProvideInteractorFactory(module, categoryRepositoryProvider, settingsRepositoryProvider, ticketRepositoryProvider, profileRepositoryProvider, userRepositoryProvider, eventHelperProvider);
  }

  /**
   * Static entry point for callers that already hold concrete dependencies. A null from the module
   * fails here with NullPointerException and the given message, rather than later in whoever uses
   * the interactor.
   */
  public static CategoryInteractor provideInteractor(CategoryModule instance,
      CategoryRepository categoryRepository, SettingsRepository settingsRepository,
      TicketRepository ticketRepository, ProfileRepository profileRepository,
      UserRepository userRepository, EventHelper eventHelper) {
    return Objects.requireNonNull(instance.provideInteractor(categoryRepository, settingsRepository, ticketRepository, profileRepository, userRepository, eventHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryInteractor get() {
    return provideInteractor(module, categoryRepositoryProvider.get(), settingsRepositoryProvider.get(), ticketRepositoryProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), eventHelperProvider.get());
  }
}
