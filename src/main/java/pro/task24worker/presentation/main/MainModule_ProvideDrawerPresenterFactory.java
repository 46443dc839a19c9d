/*
 * Provider for the drawer presenter. It keeps the module and providers for the interactor, the
 * scheduler provider and the error handler. On each get() it resolves those three in that order
 * and asks the module for a new DrawerPresenterImpl, and the static helper adds a non-null check
 * on the module's result.
 */
package pro.task24worker.presentation.main;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.presentation.drawer.DrawerInteractor;
import pro.task24worker.presentation.drawer.DrawerPresenter;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class MainModule_ProvideDrawerPresenterFactory implements Provider<DrawerPresenter> {
  private final MainModule module;

  private final Provider<DrawerInteractor> interactorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public MainModule_ProvideDrawerPresenterFactory(MainModule module,
      Provider<DrawerInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DrawerPresenter get() {
    // Each call resolves the interactor provider again, so whether this presenter shares an
    // interactor with other objects depends on that provider, not on this class.
    return provideDrawerPresenter(module, interactorProvider.get(), schedulerProvider.get(), errorHandlerProvider.get());
  }

  public static MainModule_ProvideDrawerPresenterFactory create(MainModule module,
      Provider<DrawerInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new MainModule_ProvideDrawerPresenterFactory(module, interactorProvider, schedulerProvider, errorHandlerProvider);
  }

  public static DrawerPresenter provideDrawerPresenter(MainModule instance,
      DrawerInteractor interactor, SchedulerProvider schedulerProvider,
      ErrorHandler errorHandler) {
    DrawerPresenter presenter = instance.provideDrawerPresenter(interactor, schedulerProvider, errorHandler);
    // Fails with NullPointerException only if the module returns null, which the shown module
    // never does.
    Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
