/*
 * Supplies a SettingsInteractor by asking SettingsModule to build one from five dependencies, each
 * taken from its own Provider. get resolves all five providers on every call and passes them to
 * the static provideInteractor, and nothing is cached here. create is a static shortcut to the
 * constructor. provideInteractor can also be called directly with dependencies that are already
 * built.
 */
package pro.task24worker.presentation.settings;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.autostart.SpecificDeviceHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;

public final class SettingsModule_ProvideInteractorFactory implements Provider<SettingsInteractor> {
  /**
   * Holds the real construction logic; this factory only gathers the arguments for it.
   */
  private final SettingsModule module;

  /**
   * Providers are stored rather than resolved in the constructor, so each dependency is fetched
   * only when get runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<DataCleaner> dataCleanerProvider;

  private final Provider<EventHelper> eventHelperProvider;

  private final Provider<SpecificDeviceHelper> specificDeviceHelperProvider;

  public SettingsModule_ProvideInteractorFactory(SettingsModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DataCleaner> dataCleanerProvider, Provider<EventHelper> eventHelperProvider,
      Provider<SpecificDeviceHelper> specificDeviceHelperProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dataCleanerProvider = dataCleanerProvider;
    this.eventHelperProvider = eventHelperProvider;
    this.specificDeviceHelperProvider = specificDeviceHelperProvider;
  }

  public static SettingsModule_ProvideInteractorFactory create(SettingsModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DataCleaner> dataCleanerProvider, Provider<EventHelper> eventHelperProvider,
      Provider<SpecificDeviceHelper> specificDeviceHelperProvider) {
    return new SettingsModule_ProvideInteractorFactory(module, userRepositoryProvider, settingsRepositoryProvider, dataCleanerProvider, eventHelperProvider, specificDeviceHelperProvider);
  }

  public static SettingsInteractor provideInteractor(SettingsModule instance,
      UserRepository userRepository, SettingsRepository settingsRepository, DataCleaner dataCleaner,
      EventHelper eventHelper, SpecificDeviceHelper specificDeviceHelper) {
    // A null result from the module is rejected with a NullPointerException carrying this message,
    // so get never returns null.
    return Objects.requireNonNull(instance.provideInteractor(userRepository, settingsRepository, dataCleaner, eventHelper, specificDeviceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsInteractor get() {
    // Providers are resolved in parameter order: user, settings, data cleaner, event helper, then
    // device helper. If one throws, the build stops before the module is called.
    return provideInteractor(module, userRepositoryProvider.get(), settingsRepositoryProvider.get(), dataCleanerProvider.get(), eventHelperProvider.get(), specificDeviceHelperProvider.get());
  }
}
