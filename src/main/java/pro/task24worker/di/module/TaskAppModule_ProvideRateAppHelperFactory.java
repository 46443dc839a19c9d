/*
 * Wraps TaskAppModule.provideRateAppHelper as a javax.inject Provider of RateAppHelper. get() asks
 * the module, which builds a new RateAppHelperImpl on its stored context, and the static helper
 * throws NullPointerException if the result is null.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.RateAppHelper;

public final class TaskAppModule_ProvideRateAppHelperFactory implements Provider<RateAppHelper> {
  private final TaskAppModule module;

  public TaskAppModule_ProvideRateAppHelperFactory(TaskAppModule module) {
    this.module = module;
  }

  @Override
  public RateAppHelper get() {
    return provideRateAppHelper(module);
  }

  public static TaskAppModule_ProvideRateAppHelperFactory create(TaskAppModule module) {
    return new TaskAppModule_ProvideRateAppHelperFactory(module);
  }

  public static RateAppHelper provideRateAppHelper(TaskAppModule instance) {
    return Objects.requireNonNull(instance.provideRateAppHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
