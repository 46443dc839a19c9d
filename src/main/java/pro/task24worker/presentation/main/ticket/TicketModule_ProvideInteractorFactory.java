/*
 * Adapts TicketModule.provideInteractor to a Provider. It stores the module and one provider per
 * dependency, and each get() pulls every dependency from its provider in parameter order, then
 * calls the module. The static provideInteractor works without a factory instance and turns a null
 * result into a NullPointerException. DaggerTicketComponent builds this through create and wraps
 * it in DoubleCheck, so on that path get() runs once.
 */
package pro.task24worker.presentation.main.ticket;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.notification.NotificationHelper;

/**
 * Declared with a raw Provider, so code holding it as Provider sees get() return Object; holding
 * this type gives the covariant TicketInteractor result.
 */
public final class TicketModule_ProvideInteractorFactory implements Provider {
  private final TicketModule module;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<EventHelper> eventHelperProvider;

  /**
   * References are stored without null checks; a null provider only shows up when get()
   * dereferences it.
   */
  public TicketModule_ProvideInteractorFactory(TicketModule module,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<EventHelper> eventHelperProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  public static TicketModule_ProvideInteractorFactory create(TicketModule module,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<EventHelper> eventHelperProvider) {
    // Plain construction, so each create call yields a new, uncached factory.
    return new TicketModule_ProvideInteractorFactory(module, categoryRepositoryProvider, settingsRepositoryProvider, ticketRepositoryProvider, profileRepositoryProvider, userRepositoryProvider, notificationHelperProvider, eventHelperProvider);
  }

  @Override
  public TicketInteractor get() {
    // The dependency get() calls run left to right, category repository first; if one throws, the
    // later providers are not asked and no interactor is built.
    return provideInteractor(module, categoryRepositoryProvider.get(), settingsRepositoryProvider.get(), ticketRepositoryProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), notificationHelperProvider.get(), eventHelperProvider.get());
  }

  public static TicketInteractor provideInteractor(TicketModule instance,
      CategoryRepository categoryRepository, SettingsRepository settingsRepository,
      TicketRepository ticketRepository, ProfileRepository profileRepository,
      UserRepository userRepository, NotificationHelper notificationHelper,
      EventHelper eventHelper) {
    // The module shown always returns a new TicketInteractorImpl, so this check passes for it; it
    // only matters if provideInteractor ever returns null.
    return Objects.requireNonNull(instance.provideInteractor(categoryRepository, settingsRepository, ticketRepository, profileRepository, userRepository, notificationHelper, eventHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
