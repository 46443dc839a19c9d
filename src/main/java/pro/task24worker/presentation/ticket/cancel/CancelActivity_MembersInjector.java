/*
 * Sets the presenter and navigator holder fields of a CancelActivity from two providers.
 * injectMembers pulls one value from each provider per call, presenter first, and writes it
 * straight into the activity's fields, so those fields must be reachable from this package. The
 * static inject methods let a component assign values it already holds without building this
 * object.
 */
package pro.task24worker.presentation.ticket.cancel;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class CancelActivity_MembersInjector implements MembersInjector<CancelActivity> {
  private final javax.inject.Provider<CancelPresenter> presenterProvider;

  private final javax.inject.Provider<NavigatorHolder> navigatorHolderProvider;

  public CancelActivity_MembersInjector(javax.inject.Provider<CancelPresenter> presenterProvider,
      javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  @Override
  public void injectMembers(CancelActivity instance) {
    // Each call asks the providers again; whether the same presenter comes back depends on the
    // provider passed in.
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static MembersInjector<CancelActivity> create(
      javax.inject.Provider<CancelPresenter> presenterProvider,
      javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    return new CancelActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  public static void injectPresenter(CancelActivity instance, CancelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(CancelActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
