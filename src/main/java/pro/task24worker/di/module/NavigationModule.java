/*
 * Owns one Cicerone built around a fresh TaskRouter and exposes its two halves: the router that
 * issues navigation commands and the NavigatorHolder that a navigator attaches to.
 */
package pro.task24worker.di.module;

import pro.task24worker.navigation.TaskRouter;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule {
   private final Cicerone<TaskRouter> cicerone;

   public NavigationModule() {
      TaskRouter router = new TaskRouter();
      this.cicerone = Cicerone.create(router);
   }

   public final TaskRouter provideRouter() {
      return this.cicerone.getRouter();
   }

   public final NavigatorHolder provideNavigatorHolder() {
      return this.cicerone.getNavigatorHolder();
   }
}
