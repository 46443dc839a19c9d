/*
 * Provider for the main presenter. It stores the module and six dependency providers, and get()
 * resolves them in parameter order before calling the static providePresenter. That helper asks
 * the module for a new MainPresenterImpl and throws if the result is null. The ticket state and id
 * are not among the providers: the module adds the values it was constructed with, so every
 * presenter from one factory gets the same two values.
 */
package pro.task24worker.presentation.main;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.service.fcm.MessagingInteractor;
import pro.task24worker.utils.permission.PermissionHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class MainModule_ProvidePresenterFactory implements Provider<MainPresenter> {
  private final MainModule module;

  /**
   * If this is a MainModule_ProvideInteractorFactory, each get() here also builds a new interactor
   * for the new presenter.
   */
  private final Provider<MainInteractor> interactorProvider;

  private final Provider<MessagingInteractor> messagingInteractorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Only stores the arguments; a null provider fails only when get() calls it.
   */
  public MainModule_ProvidePresenterFactory(MainModule module,
      Provider<MainInteractor> interactorProvider,
      Provider<MessagingInteractor> messagingInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.messagingInteractorProvider = messagingInteractorProvider;
    this.schedulerProvider = schedulerProvider;
    this.routerProvider = routerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public MainPresenter get() {
    // The interactor is resolved first and the error handler last, and a failure in any provider
    // stops the build before the module is called.
    return providePresenter(module, interactorProvider.get(), messagingInteractorProvider.get(), schedulerProvider.get(), routerProvider.get(), permissionHelperProvider.get(), errorHandlerProvider.get());
  }

  public static MainModule_ProvidePresenterFactory create(MainModule module,
      Provider<MainInteractor> interactorProvider,
      Provider<MessagingInteractor> messagingInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<TaskRouter> routerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new MainModule_ProvidePresenterFactory(module, interactorProvider, messagingInteractorProvider, schedulerProvider, routerProvider, permissionHelperProvider, errorHandlerProvider);
  }

  /**
   * Takes only six dependencies because the module adds state and ticketId itself, so callers
   * cannot choose those values here.
   */
  public static MainPresenter providePresenter(MainModule instance, MainInteractor interactor,
      MessagingInteractor messagingInteractor, SchedulerProvider schedulerProvider,
      TaskRouter router, PermissionHelper permissionHelper, ErrorHandler errorHandler) {
    MainPresenter presenter = instance.providePresenter(interactor, messagingInteractor, schedulerProvider, router, permissionHelper, errorHandler);
    Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
