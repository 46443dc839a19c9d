/*
 * Supplies a ServiceStarter through SettingsModule.provideServiceStarter, which needs no
 * dependencies. The factory therefore holds only the module, and get just delegates.
 */
package pro.task24worker.presentation.settings;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.service.ServiceStarter;

public final class SettingsModule_ProvideServiceStarterFactory implements Provider<ServiceStarter> {
  private final SettingsModule module;

  public SettingsModule_ProvideServiceStarterFactory(SettingsModule module) {
    this.module = module;
  }

  public static SettingsModule_ProvideServiceStarterFactory create(SettingsModule module) {
    return new SettingsModule_ProvideServiceStarterFactory(module);
  }

  public static ServiceStarter provideServiceStarter(SettingsModule instance) {
    // A null from the module throws a NullPointerException with this message instead of being
    // returned.
    return Objects.requireNonNull(instance.provideServiceStarter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServiceStarter get() {
    return provideServiceStarter(module);
  }
}
