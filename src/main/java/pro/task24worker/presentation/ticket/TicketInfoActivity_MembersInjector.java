package pro.task24worker.presentation.ticket;

import r1.i_2;

/**
 * Sets the activity's injected fields. Each static inject method writes a field directly, so those
 * fields in TicketInfoActivity cannot be private.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TicketInfoActivity_MembersInjector implements g7.a_2<TicketInfoActivity> {
  private final h8.a_2<TicketInfoPresenter> presenterProvider;

  private final h8.a_2<TicketView> viewProvider;

  private final h8.a_2<i_2> navigatorHolderProvider;

  public TicketInfoActivity_MembersInjector(h8.a_2<TicketInfoPresenter> presenterProvider,
      h8.a_2<TicketView> viewProvider, h8.a_2<i_2> navigatorHolderProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static g7.a_2<TicketInfoActivity> create(
      h8.a_2<TicketInfoPresenter> presenterProvider, h8.a_2<TicketView> viewProvider,
      h8.a_2<i_2> navigatorHolderProvider) {
    return new TicketInfoActivity_MembersInjector(presenterProvider, viewProvider, navigatorHolderProvider);
  }

  // Each provider is read once per call, in the order presenter, view, navigator holder.
  @Override
  public void injectMembers(TicketInfoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectView(instance, viewProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectPresenter(TicketInfoActivity instance,
      TicketInfoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectView(TicketInfoActivity instance, TicketView view) {
    instance.view = view;
  }

  public static void injectNavigatorHolder(TicketInfoActivity instance,
      i_2 navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
