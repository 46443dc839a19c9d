package pro.task24worker.presentation.main.ticket;

import g7.a_2;

public final class TicketFragment_MembersInjector implements a_2<TicketFragment> {
  private final h8.a_2<TicketPresenter> presenterProvider;

  public TicketFragment_MembersInjector(h8.a_2<TicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a_2<TicketFragment> create(
      h8.a_2<TicketPresenter> presenterProvider) {
    return new TicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketFragment instance) {
    // Asks the provider on each call, so a repeated injection can replace a presenter that is
    // already set.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TicketFragment instance, TicketPresenter presenter) {
    // Writes the field directly, so presenter must stay visible to this package.
    instance.presenter = presenter;
  }
}
