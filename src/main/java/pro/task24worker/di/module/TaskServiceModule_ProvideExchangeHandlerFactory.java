/*
 * Supplies ExchangeHandler instances by delegating to TaskServiceModule. At construction the
 * factory stores the module and twelve Provider references, and it resolves none of them until
 * get() is called. Each get() asks every provider for a value and passes the results to the static
 * provideExchangeHandler. That method calls the module and rejects a null result. Callers that
 * already hold the objects can skip the providers and call provideExchangeHandler directly.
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
import pro.task24worker.service.task.handler.ExchangeHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.location.Optimization;

public final class TaskServiceModule_ProvideExchangeHandlerFactory implements Provider<ExchangeHandler> {
  /**
   * The module whose provideExchangeHandler builds the handler; every get() call on this factory
   * uses the same module.
   */
  private final TaskServiceModule module;

  private final Provider<ApiProvider> apiProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LastUpdateRepository> lastUpdateRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<TrackPointRepository> trackPointRepositoryProvider;

  private final Provider<MetadataRepository> metadataRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<EventHelper> eventHelperProvider;

  /**
   * Optimization arrives through its own provider; TaskServiceModule_ProvideOptimizationFactory in
   * this document has this same Provider<Optimization> shape.
   */
  private final Provider<Optimization> optimizationProvider;

  /**
   * Only stores references and calls no provider, so the dependencies are not touched until get()
   * runs.
   */
  public TaskServiceModule_ProvideExchangeHandlerFactory(TaskServiceModule module,
      Provider<ApiProvider> apiProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<TrackPointRepository> trackPointRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ImageHelper> imageHelperProvider,
      Provider<EventHelper> eventHelperProvider, Provider<Optimization> optimizationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.lastUpdateRepositoryProvider = lastUpdateRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.trackPointRepositoryProvider = trackPointRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.eventHelperProvider = eventHelperProvider;
    this.optimizationProvider = optimizationProvider;
  }

  @Override
  public ExchangeHandler get() {
    // Java evaluates these arguments left to right, so the providers are queried in this fixed
    // order on every call. Nothing is cached in this factory, so two get() calls make two module
    // calls and two rounds of provider lookups.
    return provideExchangeHandler(module, apiProvider.get(), settingsRepositoryProvider.get(), lastUpdateRepositoryProvider.get(), categoryRepositoryProvider.get(), ticketRepositoryProvider.get(), trackPointRepositoryProvider.get(), metadataRepositoryProvider.get(), profileRepositoryProvider.get(), userRepositoryProvider.get(), imageHelperProvider.get(), eventHelperProvider.get(), optimizationProvider.get());
  }

  /**
   * Static entry point equal to the constructor, taking the same thirteen arguments in the same
   * order.
   */
  public static TaskServiceModule_ProvideExchangeHandlerFactory create(TaskServiceModule module,
      Provider<ApiProvider> apiProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<TrackPointRepository> trackPointRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ImageHelper> imageHelperProvider,
      Provider<EventHelper> eventHelperProvider, Provider<Optimization> optimizationProvider) {
    return new TaskServiceModule_ProvideExchangeHandlerFactory(module, apiProvider, settingsRepositoryProvider, lastUpdateRepositoryProvider, categoryRepositoryProvider, ticketRepositoryProvider, trackPointRepositoryProvider, metadataRepositoryProvider, profileRepositoryProvider, userRepositoryProvider, imageHelperProvider, eventHelperProvider, optimizationProvider);
  }

  /**
   * The argument order must match TaskServiceModule.provideExchangeHandler. Every parameter has a
   * distinct type, so swapping two of them fails to compile instead of passing the wrong object.
   */
  public static ExchangeHandler provideExchangeHandler(TaskServiceModule instance,
      ApiProvider apiProvider, SettingsRepository settingsRepository,
      LastUpdateRepository lastUpdateRepository, CategoryRepository categoryRepository,
      TicketRepository ticketRepository, TrackPointRepository trackPointRepository,
      MetadataRepository metadataRepository, ProfileRepository profileRepository,
      UserRepository userRepository, ImageHelper imageHelper, EventHelper eventHelper,
      Optimization optimization) {
    // Objects.requireNonNull turns a null from the module into a NullPointerException with this
    // message at the point of injection, so a null handler never reaches later code.
    return Objects.requireNonNull(instance.provideExchangeHandler(apiProvider, settingsRepository, lastUpdateRepository, categoryRepository, ticketRepository, trackPointRepository, metadataRepository, profileRepository, userRepository, imageHelper, eventHelper, optimization), "Cannot return null from a non-@Nullable @Provides method");
  }
}
