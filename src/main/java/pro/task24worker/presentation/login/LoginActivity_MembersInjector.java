/*
 * Sets a LoginActivity's presenter and navigator holder fields. It does this either from two
 * providers through injectMembers or directly through the static helpers that DaggerLoginComponent
 * calls.
 */
package pro.task24worker.presentation.login;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
   private final javax.inject.Provider<NavigatorHolder> navigatorHolderProvider;
   private final javax.inject.Provider<LoginPresenter> presenterProvider;

   public LoginActivity_MembersInjector(javax.inject.Provider<LoginPresenter> presenterProvider, javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
      this.presenterProvider = presenterProvider;
      this.navigatorHolderProvider = navigatorHolderProvider;
   }

   public static MembersInjector<LoginActivity> create(javax.inject.Provider<LoginPresenter> presenterProvider, javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
      return new LoginActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
   }

   public static void injectNavigatorHolder(LoginActivity activity, NavigatorHolder navigatorHolder) {
      activity.navigatorHolder = navigatorHolder;
   }

   public static void injectPresenter(LoginActivity activity, LoginPresenter presenter) {
      activity.presenter = presenter;
   }

   /**
    * The presenter is assigned before the navigator holder; the static helpers write the
    * activity's fields directly, so those fields must stay visible to this package.
    */
   public void injectMembers(LoginActivity activity) {
      injectPresenter(activity, this.presenterProvider.get());
      injectNavigatorHolder(activity, this.navigatorHolderProvider.get());
   }
}
