/*
 * Produces the ProfilePresenter by passing six dependencies, each taken from its own Provider, to
 * ProfileModule.providePresenter. The interactor provider can itself be a
 * ProfileModule_ProvideInteractorFactory, so one get here may build the interactor chain too.
 * create defers all resolution to get, and a null presenter from the module fails at once.
 */
package pro.task24worker.presentation.profile;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.image.ImageCropper;
import pro.task24worker.utils.permission.PermissionHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class ProfileModule_ProvidePresenterFactory implements Provider {
  private final ProfileModule module;

  private final Provider<ProfileInteractor> interactorProvider;

  private final Provider<TaskRouter> routerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ImageCropper> imageCropperProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ProfileModule_ProvidePresenterFactory(ProfileModule module,
      Provider<ProfileInteractor> interactorProvider, Provider<TaskRouter> routerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<ImageCropper> imageCropperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.schedulerProvider = schedulerProvider;
    this.imageCropperProvider = imageCropperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Resolves all six providers in the order listed, then calls the module, repeating everything on
   * each call with no caching. A provider that throws stops the build before the module is
   * reached.
   */
  @Override
  public ProfilePresenter get() {
    return providePresenter(
        module,
        interactorProvider.get(),
        routerProvider.get(),
        permissionHelperProvider.get(),
        schedulerProvider.get(),
        imageCropperProvider.get(),
        errorHandlerProvider.get());
  }

  /**
   * Stores the providers without calling any of them, so a factory can be built before its
   * dependencies are ready.
   */
  public static ProfileModule_ProvidePresenterFactory create(
      ProfileModule module,
      Provider<ProfileInteractor> interactorProvider,
      Provider<TaskRouter> routerProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ImageCropper> imageCropperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ProfileModule_ProvidePresenterFactory(
        module,
        interactorProvider,
        routerProvider,
        permissionHelperProvider,
        schedulerProvider,
        imageCropperProvider,
        errorHandlerProvider);
  }

  /**
   * Static entry point that needs ready values, not providers. Argument order must match the
   * module method's parameter order, which it forwards unchanged.
   */
  public static ProfilePresenter providePresenter(
      ProfileModule instance,
      ProfileInteractor interactor,
      TaskRouter router,
      PermissionHelper permissionHelper,
      SchedulerProvider schedulerProvider,
      ImageCropper imageCropper,
      ErrorHandler errorHandler) {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(
        instance.providePresenter(
            interactor, router, permissionHelper, schedulerProvider, imageCropper, errorHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
