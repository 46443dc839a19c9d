package pro.task24worker.presentation.log;

import g7.a_2;

import r1.i_2;

/**
 * Writes the injected values straight into LogActivity's public fields, with no checks here.
 */
public final class LogActivity_MembersInjector implements a_2<LogActivity> {
  private final h8.a_2<LogPresenter> presenterProvider;

  private final h8.a_2<i_2> navigatorHolderProvider;

  public LogActivity_MembersInjector(h8.a_2<LogPresenter> presenterProvider,
      h8.a_2<i_2> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static a_2<LogActivity> create(h8.a_2<LogPresenter> presenterProvider,
      h8.a_2<i_2> navigatorHolderProvider) {
    return new LogActivity_MembersInjector(presenterProvider, navigatorHolderProvider);
  }

  /**
   * The presenter is fetched and set before the navigator holder. Each call asks both providers
   * anew.
   */
  public void injectMembers(LogActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(LogActivity instance, LogPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigatorHolder(LogActivity instance, i_2 navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
