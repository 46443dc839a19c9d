package pro.task24worker.presentation.map;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;

/**
 * Creates TicketMapInteractorImpl from eight providers. It holds the providers rather than their
 * values, so nothing is resolved until get() is called.
 */
public final class TicketMapInteractorImpl_Factory implements h8.a_2<TicketMapInteractorImpl> {
  private final h8.a_2<CategoryRepository> categoryRepositoryProvider;

  private final h8.a_2<TicketRepository> ticketRepositoryProvider;

  private final h8.a_2<SettingsRepository> settingsRepositoryProvider;

  private final h8.a_2<ProfileRepository> profileRepositoryProvider;

  private final h8.a_2<UserRepository> userRepositoryProvider;

  private final h8.a_2<NewLocationRepository> locationRepositoryProvider;

  private final h8.a_2<ImageHelper> imageHelperProvider;

  private final h8.a_2<EventHelper> eventHelperProvider;

  public TicketMapInteractorImpl_Factory(
      h8.a_2<CategoryRepository> categoryRepositoryProvider,
      h8.a_2<TicketRepository> ticketRepositoryProvider,
      h8.a_2<SettingsRepository> settingsRepositoryProvider,
      h8.a_2<ProfileRepository> profileRepositoryProvider,
      h8.a_2<UserRepository> userRepositoryProvider,
      h8.a_2<NewLocationRepository> locationRepositoryProvider,
      h8.a_2<ImageHelper> imageHelperProvider,
      h8.a_2<EventHelper> eventHelperProvider) {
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
    // Each call resolves all eight providers again and builds a new interactor. With the adapters
    // in DaggerTicketMapComponent, that means eight calls into TaskAppComponent. A null from any
    // of them throws before the constructor runs.
    return newInstance(categoryRepositoryProvider.get(), ticketRepositoryProvider.get(), settingsRepositoryProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), locationRepositoryProvider.get(), imageHelperProvider.get(), eventHelperProvider.get());
  }

  public static TicketMapInteractorImpl_Factory create(
      h8.a_2<CategoryRepository> categoryRepositoryProvider,
      h8.a_2<TicketRepository> ticketRepositoryProvider,
      h8.a_2<SettingsRepository> settingsRepositoryProvider,
      h8.a_2<ProfileRepository> profileRepositoryProvider,
      h8.a_2<UserRepository> userRepositoryProvider,
      h8.a_2<NewLocationRepository> locationRepositoryProvider,
      h8.a_2<ImageHelper> imageHelperProvider,
      h8.a_2<EventHelper> eventHelperProvider) {
    return new TicketMapInteractorImpl_Factory(categoryRepositoryProvider, ticketRepositoryProvider, settingsRepositoryProvider, profileRepositoryProvider, userRepositoryProvider, locationRepositoryProvider, imageHelperProvider, eventHelperProvider);
  }

  /**
   * Argument order must match the TicketMapInteractorImpl constructor. The eight types are all
   * distinct, so a swap fails to compile rather than silently misassigning a dependency.
   */
  public static TicketMapInteractorImpl newInstance(CategoryRepository categoryRepository,
      TicketRepository ticketRepository, SettingsRepository settingsRepository,
      ProfileRepository profileRepository, UserRepository userRepository,
      NewLocationRepository locationRepository, ImageHelper imageHelper,
      EventHelper eventHelper) {
    return new TicketMapInteractorImpl(categoryRepository, ticketRepository, settingsRepository, profileRepository, userRepository, locationRepository, imageHelper, eventHelper);
  }
}
