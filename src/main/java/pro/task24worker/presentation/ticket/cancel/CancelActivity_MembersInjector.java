package pro.task24worker.presentation.ticket.cancel;

import g7.a_2;

import r1.i_2;

/**
 * Writes the presenter and navigator holder straight into CancelActivity fields, so those fields
 * must stay visible within this package.
 */
public final class CancelActivity_MembersInjector implements a_2<CancelActivity> {
  private final h8.a_2<CancelPresenter> presenterProvider;

  private final h8.a_2<i_2> navigatorHolderProvider;

  public CancelActivity_MembersInjector(h8.a_2<CancelPresenter> presenterProvider,
      h8.a_2<i_2> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  @Override
  public void injectMembers(CancelActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static a_2<CancelActivity> create(
      h8.a_2<CancelPresenter> presenterProvider,
      h8.a_2<i_2> navigatorHolderProvider) {
    return new CancelActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  public static void injectPresenter(CancelActivity instance, CancelPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(CancelActivity instance,
      i_2 navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
