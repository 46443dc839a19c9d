/*
 * Sets HelpActivity's two public injected fields, presenter first and then navigator holder.
 * injectMembers pulls the values from stored providers, while the static setters take ready values
 * and are what DaggerHelpComponent calls. The setters write the fields directly, with none of the
 * null checks in HelpActivity's own setters.
 */
package pro.task24worker.presentation.help;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.github.terrakok.cicerone.NavigatorHolder;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<HelpPresenter> presenterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  public HelpActivity_MembersInjector(Provider<HelpPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<HelpPresenter> presenterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new HelpActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(HelpActivity instance, HelpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(HelpActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
