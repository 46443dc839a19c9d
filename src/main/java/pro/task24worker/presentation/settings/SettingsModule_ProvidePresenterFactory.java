/*
 * Supplies a SettingsPresenter by resolving the interactor, router and scheduler providers on each
 * get and passing them to SettingsModule.providePresenter. The interactor comes through a
 * Provider, so SettingsModule_ProvideInteractorFactory, which implements
 * Provider<SettingsInteractor>, can be passed in as that dependency. create only wraps the
 * constructor.
 */
package pro.task24worker.presentation.settings;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class SettingsModule_ProvidePresenterFactory implements Provider<SettingsPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsInteractor> interactorProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SettingsModule_ProvidePresenterFactory(SettingsModule module,
      Provider<SettingsInteractor> interactorProvider, Provider<TaskRouter> routerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static SettingsModule_ProvidePresenterFactory create(SettingsModule module,
      Provider<SettingsInteractor> interactorProvider, Provider<TaskRouter> routerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SettingsModule_ProvidePresenterFactory(module, interactorProvider, routerProvider, schedulerProvider);
  }

  public static SettingsPresenter providePresenter(SettingsModule instance,
      SettingsInteractor interactor, TaskRouter router, SchedulerProvider schedulerProvider) {
    // A null presenter from the module fails at once with a NullPointerException instead of
    // reaching the caller.
    return Objects.requireNonNull(instance.providePresenter(interactor, router, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsPresenter get() {
    // Nothing is cached, so every get call asks the module again, after all three providers are
    // resolved in argument order.
    return providePresenter(module, interactorProvider.get(), routerProvider.get(), schedulerProvider.get());
  }
}
