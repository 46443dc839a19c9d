/*
 * Supplies a SpecificDeviceHelper by calling SettingsModule.provideSpecificDeviceHelper on each
 * get. Because it implements Provider<SpecificDeviceHelper>, it can serve as the device-helper
 * provider that SettingsModule_ProvideInteractorFactory expects.
 */
package pro.task24worker.presentation.settings;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.autostart.SpecificDeviceHelper;

public final class SettingsModule_ProvideSpecificDeviceHelperFactory implements Provider<SpecificDeviceHelper> {
  private final SettingsModule module;

  public SettingsModule_ProvideSpecificDeviceHelperFactory(SettingsModule module) {
    this.module = module;
  }

  public static SettingsModule_ProvideSpecificDeviceHelperFactory create(SettingsModule module) {
    return new SettingsModule_ProvideSpecificDeviceHelperFactory(module);
  }

  public static SpecificDeviceHelper provideSpecificDeviceHelper(SettingsModule instance) {
    // A null from the module throws a NullPointerException here instead of reaching dependants.
    return Objects.requireNonNull(instance.provideSpecificDeviceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SpecificDeviceHelper get() {
    return provideSpecificDeviceHelper(module);
  }
}
