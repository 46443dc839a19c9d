/*
 * Exposes NavigationModule.provideRouter as a Provider of TaskRouter. Each get() asks the module,
 * whose Cicerone was created once around one TaskRouter, so all calls through the same module
 * return the router that this Cicerone wraps.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;

public final class NavigationModule_ProvideRouterFactory implements Provider {
   private final NavigationModule module;

   public NavigationModule_ProvideRouterFactory(NavigationModule module) {
      this.module = module;
   }

   public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
      return new NavigationModule_ProvideRouterFactory(module);
   }

   public static TaskRouter provideRouter(NavigationModule module) {
      TaskRouter router = module.provideRouter();
      // A null router from the module throws a NullPointerException here.
      Objects.requireNonNull(router, "Cannot return null from a non-@Nullable @Provides method");
      return router;
   }

   @Override
   public TaskRouter get() {
      return provideRouter(this.module);
   }
}
