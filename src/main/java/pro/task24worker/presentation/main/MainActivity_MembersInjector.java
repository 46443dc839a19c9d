/*
 * Writes the main presenter, drawer presenter and navigator holder into a MainActivity's fields.
 * An instance pulls all three from its providers in injectMembers. The static setters let a
 * component supply values it already obtained, as DaggerMainComponent does.
 */
package pro.task24worker.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.task24worker.presentation.drawer.DrawerPresenter;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.drawerPresenterProvider = drawerPresenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new MainActivity_MembersInjector(presenterProvider, drawerPresenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs here, so scoping is decided by the providers passed in: an unscoped provider
    // yields new objects per injection.
    injectPresenter(instance, presenterProvider.get());
    injectDrawerPresenter(instance, drawerPresenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be reachable from this
   * package.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDrawerPresenter(MainActivity instance, DrawerPresenter drawerPresenter) {
    instance.drawerPresenter = drawerPresenter;
  }

  public static void injectNavigatorHolder(MainActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
