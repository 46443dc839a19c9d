/*
 * Adapts LogModule.providePresenter to a Provider. It pulls an interactor, a router and a
 * scheduler provider from three stored providers and passes them to the module method. The static
 * providePresenter also accepts ready instances and turns a null result into NullPointerException.
 */
package pro.task24worker.presentation.log;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class LogModule_ProvidePresenterFactory implements Provider {
  private final LogModule module;

  private final javax.inject.Provider<LogInteractor> logInteractorProvider;

  private final javax.inject.Provider<TaskRouter> routerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  public LogModule_ProvidePresenterFactory(LogModule module,
      javax.inject.Provider<LogInteractor> logInteractorProvider, javax.inject.Provider<TaskRouter> routerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.logInteractorProvider = logInteractorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LogPresenter get() {
    // Arguments go in the order the module method expects: interactor, router, schedulers. Each
    // get() repeats all three lookups, and DaggerLogComponent limits that to once by wrapping this
    // factory in DoubleCheck.
    return providePresenter(module, logInteractorProvider.get(), routerProvider.get(), schedulerProvider.get());
  }

  public static LogModule_ProvidePresenterFactory create(LogModule module,
      javax.inject.Provider<LogInteractor> logInteractorProvider, javax.inject.Provider<TaskRouter> routerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider) {
    return new LogModule_ProvidePresenterFactory(module, logInteractorProvider, routerProvider, schedulerProvider);
  }

  public static LogPresenter providePresenter(LogModule instance, LogInteractor logInteractor,
      TaskRouter router, SchedulerProvider schedulerProvider) {
    return Objects.requireNonNull(instance.providePresenter(logInteractor, router, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
