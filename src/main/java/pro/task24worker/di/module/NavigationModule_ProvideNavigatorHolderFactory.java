/*
 * Exposes NavigationModule.provideNavigatorHolder as a Provider of NavigatorHolder. The module
 * builds its Cicerone once, in its constructor. Every get() on a factory sharing that module
 * therefore returns the holder of that same Cicerone, which is paired with the router served by
 * NavigationModule_ProvideRouterFactory.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Provider {
   private final NavigationModule module;

   public NavigationModule_ProvideNavigatorHolderFactory(NavigationModule module) {
      this.module = module;
   }

   public static NavigationModule_ProvideNavigatorHolderFactory create(NavigationModule module) {
      return new NavigationModule_ProvideNavigatorHolderFactory(module);
   }

   public static NavigatorHolder provideNavigatorHolder(NavigationModule module) {
      NavigatorHolder holder = module.provideNavigatorHolder();
      Objects.requireNonNull(holder, "Cannot return null from a non-@Nullable @Provides method");
      return holder;
   }

   @Override
   public NavigatorHolder get() {
      return provideNavigatorHolder(this.module);
   }
}
