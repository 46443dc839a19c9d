package pro.task24worker.presentation.login;

import g7.a_2;

import r1.i_2;

/**
 * Sets the activity's presenter and navigatorHolder fields. These fields must stay visible from
 * this package for the static setters to compile.
 */
public final class LoginActivity_MembersInjector implements a_2<LoginActivity> {
   private final h8.a_2<i_2> navigatorHolderProvider;
   private final h8.a_2<LoginPresenter> presenterProvider;

   public LoginActivity_MembersInjector(h8.a_2<LoginPresenter> presenterProvider, h8.a_2<i_2> navigatorHolderProvider) {
      this.presenterProvider = presenterProvider;
      this.navigatorHolderProvider = navigatorHolderProvider;
   }

   public static a_2<LoginActivity> create(h8.a_2<LoginPresenter> presenterProvider, h8.a_2<i_2> navigatorHolderProvider) {
      return new LoginActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
   }

   public static void injectNavigatorHolder(LoginActivity activity, i_2 navigatorHolder) {
      activity.navigatorHolder = navigatorHolder;
   }

   public static void injectPresenter(LoginActivity activity, LoginPresenter presenter) {
      activity.presenter = presenter;
   }

   /**
    * The presenter is set first, then the navigator holder. Each provider is asked once per call.
    */
   public void injectMembers(LoginActivity activity) {
      injectPresenter(activity, this.presenterProvider.get());
      injectNavigatorHolder(activity, this.navigatorHolderProvider.get());
   }
}
