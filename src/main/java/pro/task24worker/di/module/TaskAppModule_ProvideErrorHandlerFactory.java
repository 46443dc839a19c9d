/*
 * Builds an ErrorHandler through TaskAppModule on each get(). The ResourceProvider is resolved
 * from its own provider first, then passed to the module, whose result must be non-null or a
 * NullPointerException is thrown.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.provider.ResourceProvider;
import pro.task24worker.presentation.base.ErrorHandler;

public final class TaskAppModule_ProvideErrorHandlerFactory implements Provider<ErrorHandler> {
  private final TaskAppModule module;

  /**
   * This is a Provider, not a ResourceProvider. get() calls it every time, so each error handler
   * receives whatever that provider yields on that call.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public TaskAppModule_ProvideErrorHandlerFactory(TaskAppModule module,
      Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ErrorHandler get() {
    return provideErrorHandler(module, resourceProvider.get());
  }

  public static TaskAppModule_ProvideErrorHandlerFactory create(TaskAppModule module,
      Provider<ResourceProvider> resourceProvider) {
    return new TaskAppModule_ProvideErrorHandlerFactory(module, resourceProvider);
  }

  public static ErrorHandler provideErrorHandler(TaskAppModule instance,
      ResourceProvider resourceProvider) {
    return Objects.requireNonNull(instance.provideErrorHandler(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
