/*
 * Turns MainModule.provideInteractor into a Provider of MainInteractor. The constructor and create
 * store the module and nine dependency providers without resolving them. get() then resolves each
 * one in parameter order and passes the values through the static provideInteractor to the module.
 * The module returns a new MainInteractorImpl on each call, and the static helper throws if that
 * result were null.
 */
package pro.task24worker.presentation.main;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.service.ServiceStarter;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;

public final class MainModule_ProvideInteractorFactory implements Provider<MainInteractor> {
  private final MainModule module;

  /**
   * Holds a provider of ApiProvider; the field name lacks the usual Provider suffix, so
   * apiProvider.get() yields an ApiProvider, not a nested provider.
   */
  private final Provider<ApiProvider> apiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LastUpdateRepository> lastUpdateRepositoryProvider;

  private final Provider<NewLocationRepository> locationRepositoryProvider;

  /**
   * Any source of ServiceStarter fits here, including the object that
   * MainModule.provideServiceStarter builds; the factory does not depend on which one it gets.
   */
  private final Provider<ServiceStarter> serviceStarterProvider;

  private final Provider<DataCleaner> dataCleanerProvider;

  private final Provider<EventHelper> eventHelperProvider;

  private final Provider<RateAppHelper> rateAppHelperProvider;

  /**
   * Only assigns fields; none of the ten arguments is checked, so a null provider surfaces as a
   * NullPointerException at the first get().
   */
  public MainModule_ProvideInteractorFactory(MainModule module, Provider<ApiProvider> apiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<NewLocationRepository> locationRepositoryProvider,
      Provider<ServiceStarter> serviceStarterProvider, Provider<DataCleaner> dataCleanerProvider,
      Provider<EventHelper> eventHelperProvider, Provider<RateAppHelper> rateAppHelperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.lastUpdateRepositoryProvider = lastUpdateRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.serviceStarterProvider = serviceStarterProvider;
    this.dataCleanerProvider = dataCleanerProvider;
    this.eventHelperProvider = eventHelperProvider;
    this.rateAppHelperProvider = rateAppHelperProvider;
  }

  @Override
  public MainInteractor get() {
    // Arguments are evaluated left to right, so apiProvider is asked first and
    // rateAppHelperProvider last; an exception from one provider leaves the later ones uncalled,
    // and no interactor is built.
    return provideInteractor(module, apiProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get(), lastUpdateRepositoryProvider.get(), locationRepositoryProvider.get(), serviceStarterProvider.get(), dataCleanerProvider.get(), eventHelperProvider.get(), rateAppHelperProvider.get());
  }

  /**
   * Same as calling the constructor with the same ten arguments.
   */
  public static MainModule_ProvideInteractorFactory create(MainModule module,
      Provider<ApiProvider> apiProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<NewLocationRepository> locationRepositoryProvider,
      Provider<ServiceStarter> serviceStarterProvider, Provider<DataCleaner> dataCleanerProvider,
      Provider<EventHelper> eventHelperProvider, Provider<RateAppHelper> rateAppHelperProvider) {
    return new MainModule_ProvideInteractorFactory(module, apiProvider, userRepositoryProvider, settingsRepositoryProvider, lastUpdateRepositoryProvider, locationRepositoryProvider, serviceStarterProvider, dataCleanerProvider, eventHelperProvider, rateAppHelperProvider);
  }

  /**
   * Lets a caller that already holds the nine dependencies build an interactor directly, without
   * going through the providers.
   */
  public static MainInteractor provideInteractor(MainModule instance, ApiProvider apiProvider,
      UserRepository userRepository, SettingsRepository settingsRepository,
      LastUpdateRepository lastUpdateRepository, NewLocationRepository locationRepository,
      ServiceStarter serviceStarter, DataCleaner dataCleaner, EventHelper eventHelper,
      RateAppHelper rateAppHelper) {
    MainInteractor interactor = instance.provideInteractor(apiProvider, userRepository, settingsRepository, lastUpdateRepository, locationRepository, serviceStarter, dataCleaner, eventHelper, rateAppHelper);
    // With the shown module, which always constructs a new object, this null check does not fail.
    Objects.requireNonNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
    return interactor;
  }
}
