/*
 * Supplies a SchedulerProvider from TaskAppModule through a javax.inject Provider. The module
 * needs no context or other inputs and builds a new SchedulerProviderImpl on every get();
 * requireNonNull rejects a null result.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.rx.SchedulerProvider;

public final class TaskAppModule_ProvideSchedulersFactory implements Provider<SchedulerProvider> {
  private final TaskAppModule module;

  public TaskAppModule_ProvideSchedulersFactory(TaskAppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulers(module);
  }

  public static TaskAppModule_ProvideSchedulersFactory create(TaskAppModule module) {
    return new TaskAppModule_ProvideSchedulersFactory(module);
  }

  public static SchedulerProvider provideSchedulers(TaskAppModule instance) {
    return Objects.requireNonNull(instance.provideSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
