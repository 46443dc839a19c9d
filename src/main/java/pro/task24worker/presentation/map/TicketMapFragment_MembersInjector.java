/*
 * Sets the presenter field of a TicketMapFragment in one of two ways: through injectMembers with a
 * stored provider, or directly through the static injectPresenter, which DaggerTicketMapComponent
 * calls.
 */
package pro.task24worker.presentation.map;

public final class TicketMapFragment_MembersInjector implements dagger.MembersInjector<TicketMapFragment> {
  private final javax.inject.Provider<TicketMapPresenter> presenterProvider;

  public TicketMapFragment_MembersInjector(javax.inject.Provider<TicketMapPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<TicketMapFragment> create(
      javax.inject.Provider<TicketMapPresenter> presenterProvider) {
    return new TicketMapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketMapFragment instance) {
    // Calls get() on every injection, so whether fragments share a presenter depends on the
    // provider passed to create.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter into the presenter field of a {@link TicketMapFragment}.
   */
  public static void injectPresenter(TicketMapFragment instance, TicketMapPresenter presenter) {
    instance.presenter = presenter;
  }
}
