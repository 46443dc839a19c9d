/*
 * Fills a ProfileActivity's presenter and navigator holder from two providers kept since
 * construction. The constructor and create only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers takes one value from each provider and writes it through the
 * static inject methods, which can also be called alone to set a single field.
 */
package pro.task24worker.presentation.profile;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Writes the injected values straight into ProfileActivity's public fields, with no checks here.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final javax.inject.Provider<ProfilePresenter> presenterProvider;

  private final javax.inject.Provider<NavigatorHolder> navigatorHolderProvider;

  public ProfileActivity_MembersInjector(javax.inject.Provider<ProfilePresenter> presenterProvider,
      javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  /**
   * Same as calling the constructor: both providers are stored as given, and neither is asked for
   * a value here.
   */
  public static MembersInjector<ProfileActivity> create(javax.inject.Provider<ProfilePresenter> presenterProvider,
      javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  /**
   * The presenter is fetched and set before the navigator holder. Each call asks both providers
   * anew.
   */
  public void injectMembers(ProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(ProfileActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
