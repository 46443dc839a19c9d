/*
 * Builds TicketMapInteractorImpl objects from eight providers, one per constructor argument. The
 * constructor and create only store provider references, so nothing is resolved until get() runs;
 * get() then pulls one value from each provider and passes them to newInstance. No result is
 * cached here, and every get() makes a new interactor. DaggerTicketMapComponent adds
 * single-instance behavior by wrapping this factory in DoubleCheck.
 */
package pro.task24worker.presentation.map;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;

public final class TicketMapInteractorImpl_Factory implements javax.inject.Provider<TicketMapInteractorImpl> {
  /**
   * Held as providers rather than values, so every get() asks each provider again instead of
   * reusing earlier results.
   */
  private final javax.inject.Provider<CategoryRepository> categoryRepositoryProvider;

  private final javax.inject.Provider<TicketRepository> ticketRepositoryProvider;

  private final javax.inject.Provider<SettingsRepository> settingsRepositoryProvider;

  private final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

  private final javax.inject.Provider<UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<NewLocationRepository> locationRepositoryProvider;

  private final javax.inject.Provider<ImageHelper> imageHelperProvider;

  private final javax.inject.Provider<EventHelper> eventHelperProvider;

  /**
   * Stores references without null checks, so a null provider only fails when get() dereferences
   * it.
   */
  public TicketMapInteractorImpl_Factory(
      javax.inject.Provider<CategoryRepository> categoryRepositoryProvider,
      javax.inject.Provider<TicketRepository> ticketRepositoryProvider,
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<NewLocationRepository> locationRepositoryProvider,
      javax.inject.Provider<ImageHelper> imageHelperProvider,
      javax.inject.Provider<EventHelper> eventHelperProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  @Override
  public TicketMapInteractorImpl get() {
    // Java evaluates the arguments left to right, so providers are asked in category, ticket,
    // settings, profile, user, location, image, event order. If one throws, the later ones are not
    // called and no interactor is created.
    return newInstance(categoryRepositoryProvider.get(), ticketRepositoryProvider.get(), settingsRepositoryProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), locationRepositoryProvider.get(), imageHelperProvider.get(), eventHelperProvider.get());
  }

  /**
   * Same effect as the constructor; DaggerTicketMapComponent uses this form.
   */
  public static TicketMapInteractorImpl_Factory create(
      javax.inject.Provider<CategoryRepository> categoryRepositoryProvider,
      javax.inject.Provider<TicketRepository> ticketRepositoryProvider,
      javax.inject.Provider<SettingsRepository> settingsRepositoryProvider,
      javax.inject.Provider<ProfileRepository> profileRepositoryProvider,
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<NewLocationRepository> locationRepositoryProvider,
      javax.inject.Provider<ImageHelper> imageHelperProvider,
      javax.inject.Provider<EventHelper> eventHelperProvider) {
    return new TicketMapInteractorImpl_Factory(categoryRepositoryProvider, ticketRepositoryProvider, settingsRepositoryProvider, profileRepositoryProvider, userRepositoryProvider, locationRepositoryProvider, imageHelperProvider, eventHelperProvider);
  }

  /**
   * Lets a caller that already holds the eight objects skip the providers. The argument order must
   * match the TicketMapInteractorImpl constructor it calls.
   */
  public static TicketMapInteractorImpl newInstance(CategoryRepository categoryRepository,
      TicketRepository ticketRepository, SettingsRepository settingsRepository,
      ProfileRepository profileRepository, UserRepository userRepository,
      NewLocationRepository locationRepository, ImageHelper imageHelper,
      EventHelper eventHelper) {
    return new TicketMapInteractorImpl(categoryRepository, ticketRepository, settingsRepository, profileRepository, userRepository, locationRepository, imageHelper, eventHelper);
  }
}
