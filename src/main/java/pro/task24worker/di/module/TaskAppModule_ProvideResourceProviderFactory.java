/*
 * Hands out ResourceProvider objects from TaskAppModule through a javax.inject Provider. Each
 * get() calls the module, which wraps its stored context in a new ResourceProviderImpl, and a null
 * return becomes a NullPointerException.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.provider.ResourceProvider;

public final class TaskAppModule_ProvideResourceProviderFactory implements Provider<ResourceProvider> {
  private final TaskAppModule module;

  public TaskAppModule_ProvideResourceProviderFactory(TaskAppModule module) {
    this.module = module;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(module);
  }

  public static TaskAppModule_ProvideResourceProviderFactory create(TaskAppModule module) {
    return new TaskAppModule_ProvideResourceProviderFactory(module);
  }

  public static ResourceProvider provideResourceProvider(TaskAppModule instance) {
    return Objects.requireNonNull(instance.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
