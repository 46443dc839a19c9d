/*
 * Supplies the module's TicketView, wrapping provideView so that a null view fails with a
 * NullPointerException instead of being returned.
 */
package pro.task24worker.presentation.ticket;

import java.util.Objects;

public final class TicketInfoModule_ProvideViewFactory implements javax.inject.Provider<TicketView> {
  private final TicketInfoModule module;

  public TicketInfoModule_ProvideViewFactory(TicketInfoModule module) {
    this.module = module;
  }

  @Override
  public TicketView get() {
    // The module's provideView takes no arguments, so this factory needs no other providers.
    return provideView(module);
  }

  public static TicketInfoModule_ProvideViewFactory create(TicketInfoModule module) {
    return new TicketInfoModule_ProvideViewFactory(module);
  }

  public static TicketView provideView(TicketInfoModule instance) {
    TicketView result = instance.provideView();
    return Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
