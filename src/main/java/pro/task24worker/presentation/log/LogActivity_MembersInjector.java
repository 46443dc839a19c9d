/*
 * Assigns a LogPresenter and a NavigatorHolder to a LogActivity's public fields. injectMembers
 * takes them from two stored providers. The static helpers take ready values, which is how
 * DaggerLogComponent uses them.
 */
package pro.task24worker.presentation.log;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class LogActivity_MembersInjector implements MembersInjector<LogActivity> {
  private final javax.inject.Provider<LogPresenter> presenterProvider;

  private final javax.inject.Provider<NavigatorHolder> navigatorHolderProvider;

  public LogActivity_MembersInjector(javax.inject.Provider<LogPresenter> presenterProvider,
      javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<LogActivity> create(javax.inject.Provider<LogPresenter> presenterProvider,
      javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    return new LogActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  /**
   * Asks each provider once per call, so whether instances are reused depends on the providers
   * passed to create.
   */
  public void injectMembers(LogActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(LogActivity instance, LogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(LogActivity instance, NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
