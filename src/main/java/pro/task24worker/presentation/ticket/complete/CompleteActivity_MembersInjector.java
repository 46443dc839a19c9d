/*
 * Fills a CompleteActivity's presenter and navigatorHolder fields from two providers.
 * injectMembers takes one value from each provider on every call and passes it to the matching
 * static setter, which writes straight into the activity's field. The static setters can also be
 * called directly with values obtained elsewhere, as the screen component does.
 */
package pro.task24worker.presentation.ticket.complete;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class CompleteActivity_MembersInjector implements MembersInjector<CompleteActivity> {
  private final Provider<CompletePresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public CompleteActivity_MembersInjector(Provider<CompletePresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<CompleteActivity> create(
      Provider<CompletePresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new CompleteActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(CompleteActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(CompleteActivity instance, CompletePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(CompleteActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
