/*
 * Supplies Settings from TaskAppModule through a javax.inject Provider. Each get() makes the
 * module build a new Settings on its stored context, and a null result becomes a
 * NullPointerException with the given message.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.Settings;

public final class TaskAppModule_ProvideSettingsFactory implements Provider<Settings> {
  private final TaskAppModule module;

  public TaskAppModule_ProvideSettingsFactory(TaskAppModule module) {
    this.module = module;
  }

  @Override
  public Settings get() {
    return provideSettings(module);
  }

  public static TaskAppModule_ProvideSettingsFactory create(TaskAppModule module) {
    return new TaskAppModule_ProvideSettingsFactory(module);
  }

  public static Settings provideSettings(TaskAppModule instance) {
    return Objects.requireNonNull(instance.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
