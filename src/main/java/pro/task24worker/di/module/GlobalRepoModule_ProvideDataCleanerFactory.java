/*
 * Supplies a DataCleaner through javax.inject.Provider. It holds the module plus one provider for
 * each of the nine parameters of GlobalRepoModule.provideDataCleaner. Each get() resolves all nine
 * providers and passes the values to the module, which wraps them in a new DataCleanerImpl.
 * Providers are only stored at construction, so the factory can be wired before any repository
 * exists; resolution happens at get() time.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.TrackPointRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.utils.cleaner.DataCleaner;

public final class GlobalRepoModule_ProvideDataCleanerFactory implements Provider {
  private final GlobalRepoModule module;

  /**
   * There is one provider per cleaner dependency. The fields are final and set only in the
   * constructor, so the wiring cannot change afterwards.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LastUpdateRepository> lastUpdateRepositoryProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TrackPointRepository> trackPointRepositoryProvider;

  private final Provider<MetadataRepository> metadataRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of ApiProvider: calling get() on it yields the
   * ApiProvider object itself.
   */
  private final Provider<ApiProvider> apiProvider;

  public GlobalRepoModule_ProvideDataCleanerFactory(GlobalRepoModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TrackPointRepository> trackPointRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider, Provider<ApiProvider> apiProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.lastUpdateRepositoryProvider = lastUpdateRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.trackPointRepositoryProvider = trackPointRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DataCleaner get() {
    // Java evaluates arguments left to right, so the user repository is resolved first and the API
    // provider last. If any upstream get() throws, the later providers are never asked and no
    // cleaner is built. Because the module allocates each time, every call returns a new
    // DataCleanerImpl.
    return provideDataCleaner(module, userRepositoryProvider.get(), settingsRepositoryProvider.get(), lastUpdateRepositoryProvider.get(), ticketRepositoryProvider.get(), categoryRepositoryProvider.get(), profileRepositoryProvider.get(), trackPointRepositoryProvider.get(), metadataRepositoryProvider.get(), apiProvider.get());
  }

  public static GlobalRepoModule_ProvideDataCleanerFactory create(GlobalRepoModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TrackPointRepository> trackPointRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider, Provider<ApiProvider> apiProvider) {
    // Equivalent to calling the constructor; all ten arguments pass through in the same order.
    return new GlobalRepoModule_ProvideDataCleanerFactory(module, userRepositoryProvider, settingsRepositoryProvider, lastUpdateRepositoryProvider, ticketRepositoryProvider, categoryRepositoryProvider, profileRepositoryProvider, trackPointRepositoryProvider, metadataRepositoryProvider, apiProvider);
  }

  public static DataCleaner provideDataCleaner(GlobalRepoModule instance,
      UserRepository userRepository, SettingsRepository settingsRepository,
      LastUpdateRepository lastUpdateRepository, TicketRepository ticketRepository,
      CategoryRepository categoryRepository, ProfileRepository profileRepository,
      TrackPointRepository trackPointRepository, MetadataRepository metadataRepository,
      ApiProvider apiProvider) {
    // With GlobalRepoModule this null check never triggers, since provideDataCleaner always
    // returns a new DataCleanerImpl. Callers already holding the nine values can use this static
    // form and skip the providers.
    return Objects.requireNonNull(instance.provideDataCleaner(userRepository, settingsRepository, lastUpdateRepository, ticketRepository, categoryRepository, profileRepository, trackPointRepository, metadataRepository, apiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
