/*
 * Sets three fields of a TicketInfoActivity: presenter, view and navigator holder. Either
 * injectMembers pulls each value from its stored provider, or a caller such as the generated
 * component calls the static setters directly with values it already holds.
 */
package pro.task24worker.presentation.ticket;

import com.github.terrakok.cicerone.NavigatorHolder;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TicketInfoActivity_MembersInjector implements dagger.MembersInjector<TicketInfoActivity> {
  private final javax.inject.Provider<TicketInfoPresenter> presenterProvider;

  private final javax.inject.Provider<TicketView> viewProvider;

  private final javax.inject.Provider<NavigatorHolder> navigatorHolderProvider;

  public TicketInfoActivity_MembersInjector(javax.inject.Provider<TicketInfoPresenter> presenterProvider,
      javax.inject.Provider<TicketView> viewProvider, javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static dagger.MembersInjector<TicketInfoActivity> create(
      javax.inject.Provider<TicketInfoPresenter> presenterProvider, javax.inject.Provider<TicketView> viewProvider,
      javax.inject.Provider<NavigatorHolder> navigatorHolderProvider) {
    return new TicketInfoActivity_MembersInjector(presenterProvider, viewProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(TicketInfoActivity instance) {
    // The order is presenter, then view, then navigator holder. Whether each get creates a new
    // object or returns a cached one depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(TicketInfoActivity instance,
      TicketInfoPresenter presenter) {
    // Writes the activity field directly, which works only because the field is visible to this
    // same-package class. A null presenter is stored as it is.
    instance.presenter = presenter;
  }

  public static void injectView(TicketInfoActivity instance, TicketView view) {
    instance.view = view;
  }

  public static void injectNavigatorHolder(TicketInfoActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
