/*
 * Wraps NotificationModule.providePushHandler as a javax.inject Provider of PushHandler. It keeps
 * the module and one provider per dependency, ten in all. get() resolves each one in declaration
 * order and passes the results to the static providePushHandler, which calls the module and turns
 * a null return into a NullPointerException. create() is a static shorthand for the constructor.
 * Nothing is cached, so every get() runs all ten providers again and yields a new PushHandlerImpl
 * each time.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.notification.PushHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class NotificationModule_ProvidePushHandlerFactory implements Provider<PushHandler> {
  /**
   * Does the actual construction through its providePushHandler. If this is null, get() fails with
   * NullPointerException, but only after all ten providers have already run.
   */
  private final NotificationModule module;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Unlike its siblings this field has no Provider suffix, but it is a Provider of
   * SchedulerProvider, not the scheduler source itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<LastUpdateRepository> lastUpdateRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<EventHelper> eventHelperProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get(). Null
   * arguments are not checked here; they only surface when get() dereferences them.
   */
  public NotificationModule_ProvidePushHandlerFactory(NotificationModule module,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<EventHelper> eventHelperProvider, Provider<ImageHelper> imageHelperProvider) {
    this.module = module;
    this.notificationHelperProvider = notificationHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.lastUpdateRepositoryProvider = lastUpdateRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.eventHelperProvider = eventHelperProvider;
    this.imageHelperProvider = imageHelperProvider;
  }

  @Override
  public PushHandler get() {
    // Each provider's get() runs left to right in this order. If one throws, the later ones are
    // never resolved and the module is not called.
    return providePushHandler(module, notificationHelperProvider.get(), schedulerProvider.get(), ticketRepositoryProvider.get(), categoryRepositoryProvider.get(), lastUpdateRepositoryProvider.get(), userRepositoryProvider.get(), profileRepositoryProvider.get(), settingsRepositoryProvider.get(), eventHelperProvider.get(), imageHelperProvider.get());
  }

  /**
   * Takes the same parameter order as the constructor and the module method, so all three lists
   * must change together when a dependency is added.
   */
  public static NotificationModule_ProvidePushHandlerFactory create(NotificationModule module,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<EventHelper> eventHelperProvider, Provider<ImageHelper> imageHelperProvider) {
    return new NotificationModule_ProvidePushHandlerFactory(module, notificationHelperProvider, schedulerProvider, ticketRepositoryProvider, categoryRepositoryProvider, lastUpdateRepositoryProvider, userRepositoryProvider, profileRepositoryProvider, settingsRepositoryProvider, eventHelperProvider, imageHelperProvider);
  }

  /**
   * Static so the module method can be invoked with values that are already resolved.
   * requireNonNull ensures that callers never receive a null PushHandler.
   */
  public static PushHandler providePushHandler(NotificationModule instance,
      NotificationHelper notificationHelper, SchedulerProvider schedulerProvider,
      TicketRepository ticketRepository, CategoryRepository categoryRepository,
      LastUpdateRepository lastUpdateRepository, UserRepository userRepository,
      ProfileRepository profileRepository, SettingsRepository settingsRepository,
      EventHelper eventHelper, ImageHelper imageHelper) {
    return Objects.requireNonNull(instance.providePushHandler(notificationHelper, schedulerProvider, ticketRepository, categoryRepository, lastUpdateRepository, userRepository, profileRepository, settingsRepository, eventHelper, imageHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
