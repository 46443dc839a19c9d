package pro.task24worker.presentation.help;

import dagger.MembersInjector;
import javax.inject.Provider;
import r1.i_2;

/**
 * Writes HelpActivity's public presenter and navigatorHolder fields. DaggerHelpComponent calls the
 * static setters directly.
 */
public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<HelpPresenter> presenterProvider;

  private final Provider<i_2> navigatorHolderProvider;

  public HelpActivity_MembersInjector(Provider<HelpPresenter> presenterProvider,
      Provider<i_2> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<HelpPresenter> presenterProvider,
      Provider<i_2> navigatorHolderProvider) {
    return new HelpActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // Neither provided value is checked for null here.
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(HelpActivity instance, HelpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(HelpActivity instance,
      i_2 navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
