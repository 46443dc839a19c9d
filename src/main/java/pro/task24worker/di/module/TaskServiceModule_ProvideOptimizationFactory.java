/*
 * Supplies the Optimization object by calling TaskServiceModule.provideOptimization on each get(),
 * with no dependencies of its own and no caching.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.location.Optimization;

public final class TaskServiceModule_ProvideOptimizationFactory implements Provider<Optimization> {
  private final TaskServiceModule module;

  public TaskServiceModule_ProvideOptimizationFactory(TaskServiceModule module) {
    this.module = module;
  }

  @Override
  public Optimization get() {
    return provideOptimization(module);
  }

  public static TaskServiceModule_ProvideOptimizationFactory create(TaskServiceModule module) {
    return new TaskServiceModule_ProvideOptimizationFactory(module);
  }

  public static Optimization provideOptimization(TaskServiceModule instance) {
    // A null return from the module fails here as a NullPointerException with this message.
    return Objects.requireNonNull(instance.provideOptimization(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
