/*
 * Sets TicketFragment's presenter field, either through injectMembers from a stored provider or
 * directly through the static injectPresenter, which DaggerTicketComponent calls with its cached
 * presenter.
 */
package pro.task24worker.presentation.main.ticket;

import dagger.MembersInjector;

public final class TicketFragment_MembersInjector implements MembersInjector<TicketFragment> {
  private final javax.inject.Provider<TicketPresenter> presenterProvider;

  public TicketFragment_MembersInjector(javax.inject.Provider<TicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TicketFragment> create(
      javax.inject.Provider<TicketPresenter> presenterProvider) {
    return new TicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketFragment instance) {
    // Asks the provider on every call, so whether fragments share a presenter depends on the
    // provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TicketFragment instance, TicketPresenter presenter) {
    // A plain field write with no null check; the presenter field must be visible from this
    // package.
    instance.presenter = presenter;
  }
}
