/*
 * Supplies a PhoneHandler through the javax.inject Provider contract by asking the module to build
 * one from a TaskRouter and a SchedulerProvider. Each get() reads both providers again and passes
 * them through the static providePhoneHandler, which turns a null result into a
 * NullPointerException.
 */
package pro.task24worker.presentation.ticket;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.phone.PhoneHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class TicketInfoModule_ProvidePhoneHandlerFactory implements javax.inject.Provider<PhoneHandler> {
  private final TicketInfoModule module;

  private final javax.inject.Provider<TaskRouter> routerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public TicketInfoModule_ProvidePhoneHandlerFactory(TicketInfoModule module,
      javax.inject.Provider<TaskRouter> routerProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PhoneHandler get() {
    // The router is resolved before the scheduler source, following Java's left-to-right argument
    // order.
    return providePhoneHandler(module, routerProvider.get(), schedulerProvider.get());
  }

  public static TicketInfoModule_ProvidePhoneHandlerFactory create(TicketInfoModule module,
      javax.inject.Provider<TaskRouter> routerProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new TicketInfoModule_ProvidePhoneHandlerFactory(module, routerProvider, schedulerProvider);
  }

  /**
   * Takes the module explicitly, so it works without a factory object.
   */
  public static PhoneHandler providePhoneHandler(TicketInfoModule instance, TaskRouter router,
      SchedulerProvider schedulerProvider) {
    PhoneHandler result = instance.providePhoneHandler(router, schedulerProvider);
    return Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
