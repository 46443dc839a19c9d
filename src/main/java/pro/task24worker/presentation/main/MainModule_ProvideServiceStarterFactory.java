/*
 * Provider with no dependencies of its own: each get() asks the module for a new
 * ServiceStarterImpl built on the module's context, and the static helper throws if the module
 * returned null.
 */
package pro.task24worker.presentation.main;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.service.ServiceStarter;

public final class MainModule_ProvideServiceStarterFactory implements Provider<ServiceStarter> {
  private final MainModule module;

  public MainModule_ProvideServiceStarterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ServiceStarter get() {
    return provideServiceStarter(module);
  }

  public static MainModule_ProvideServiceStarterFactory create(MainModule module) {
    return new MainModule_ProvideServiceStarterFactory(module);
  }

  /**
   * Lets a caller that holds only a module get a starter without creating a factory.
   */
  public static ServiceStarter provideServiceStarter(MainModule instance) {
    ServiceStarter starter = instance.provideServiceStarter();
    Objects.requireNonNull(starter, "Cannot return null from a non-@Nullable @Provides method");
    return starter;
  }
}
