/*
 * Wires the profile screen's dependencies. Builder takes a ProfileModule and the app-wide
 * TaskAppComponent, and build() fails unless both were given. The constructor then runs
 * initialize, which turns each TaskAppComponent method into a Provider and wraps every module
 * factory in DoubleCheck. inject() builds the presenter through that chain and sets it and the
 * NavigatorHolder on ProfileActivity. App-wide objects are fetched from TaskAppComponent on every
 * get(), while module objects are created once per component.
 */
package pro.task24worker.presentation.profile;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.file.FileManager;
import pro.task24worker.utils.image.ImageCropper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.image.ImageManager;
import pro.task24worker.utils.image.ImageSender;
import pro.task24worker.utils.permission.PermissionHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

/**
 * Builds the ProfileActivity object graph from a ProfileModule and the app-wide TaskAppComponent.
 * ProfileActivity makes a new instance on each inject() call.
 */
public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Each of these app-wide providers calls TaskAppComponent on every get(); nothing is cached in
   * this class.
   */
  private Provider<UserRepository> userRepoProvider;

  private Provider<ProfileRepository> profileRepoProvider;

  private Provider<ApiProvider> apiProviderProvider;

  private Provider<ImageHelper> imageHelperProvider;

  private Provider<EventHelper> eventHelperProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * DoubleCheck-wrapped: the object is created on the first get() and the same one is returned
   * afterwards, within this component only.
   */
  private Provider<FileManager> provideFileManagerProvider;

  private Provider<ImageManager> provideImageManagerProvider;

  private Provider<ImageSender> provideImageSenderProvider;

  private Provider<ProfileInteractor> provideInteractorProvider;

  private Provider<PermissionHelper> providePermissionHelperProvider;

  private Provider<ImageCropper> provideImageCropperProvider;

  private Provider<ProfilePresenter> providePresenterProvider;

  /**
   * Kept so that navigatorHolder can be fetched directly at injection time, since it has no
   * provider field.
   */
  private final TaskAppComponent taskAppComponent;

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    // The first get() builds the presenter with its interactor, image and permission objects.
    // Later injections through the same component receive that same presenter.
    ProfileActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    // If the app component returns null, injection stops with a NullPointerException carrying this
    // message instead of leaving the field null.
    ProfileActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Private, so only Builder.build creates a component, after both inputs have been checked.
   */
  private DaggerProfileComponent(ProfileModule profileModuleParam, TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    initialize(profileModuleParam, taskAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each line uses providers assigned above it.
   */
  private void initialize(final ProfileModule profileModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    // These adapters only hold the component. No app-wide object is fetched until a get() call.
    this.userRepoProvider = new pro_task24worker_di_TaskAppComponent_userRepo(taskAppComponentParam);
    this.profileRepoProvider = new pro_task24worker_di_TaskAppComponent_profileRepo(taskAppComponentParam);
    this.apiProviderProvider = new pro_task24worker_di_TaskAppComponent_apiProvider(taskAppComponentParam);
    this.imageHelperProvider = new pro_task24worker_di_TaskAppComponent_imageHelper(taskAppComponentParam);
    this.eventHelperProvider = new pro_task24worker_di_TaskAppComponent_eventHelper(taskAppComponentParam);
    this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponentParam);
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    this.errorHandlerProvider = new pro_task24worker_di_TaskAppComponent_errorHandler(taskAppComponentParam);
    // The file and image managers depend only on the module, so they can be built first.
    this.provideFileManagerProvider = dagger.internal.DoubleCheck.provider(ProfileModule_ProvideFileManagerFactory.create(profileModuleParam));
    this.provideImageManagerProvider = dagger.internal.DoubleCheck.provider(ProfileModule_ProvideImageManagerFactory.create(profileModuleParam));
    // The image sender needs apiProviderProvider, which is assigned above.
    this.provideImageSenderProvider = dagger.internal.DoubleCheck.provider(ProfileModule_ProvideImageSenderFactory.create(profileModuleParam, apiProviderProvider));
    // The interactor combines the three module providers just above with four app-wide ones: user
    // and profile repositories, image helper, and event helper.
    this.provideInteractorProvider = dagger.internal.DoubleCheck.provider(ProfileModule_ProvideInteractorFactory.create(profileModuleParam, userRepoProvider, profileRepoProvider, provideFileManagerProvider, provideImageManagerProvider, provideImageSenderProvider, imageHelperProvider, eventHelperProvider));
    // The permission helper shares the same eventHelperProvider as the interactor.
    this.providePermissionHelperProvider = dagger.internal.DoubleCheck.provider(ProfileModule_ProvidePermissionHelperFactory.create(profileModuleParam, eventHelperProvider));
    this.provideImageCropperProvider = dagger.internal.DoubleCheck.provider(ProfileModule_ProvideImageCropperFactory.create(profileModuleParam));
    // The presenter sits at the top of the chain. It needs the interactor, router, permission
    // helper, schedulers, cropper and error handler, so this assignment must come last.
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider(ProfileModule_ProvidePresenterFactory.create(profileModuleParam, provideInteractorProvider, routerProvider, providePermissionHelperProvider, schedulersProvider, provideImageCropperProvider, errorHandlerProvider));
  }

  @Override
  public void inject(ProfileActivity activity) {
    // The activity is filled in place; the returned instance is not used.
    injectProfileActivity(activity);
  }

  /**
   * Each nested class of this shape adapts one TaskAppComponent method to a Provider. get() calls
   * the method each time and throws NullPointerException if it returns null.
   */
  public static final class pro_task24worker_di_TaskAppComponent_userRepo implements Provider<UserRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_userRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public UserRepository get() {
      return Objects.requireNonNull(taskAppComponent.userRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_profileRepo implements Provider<ProfileRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_profileRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ProfileRepository get() {
      return Objects.requireNonNull(taskAppComponent.profileRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_apiProvider implements Provider<ApiProvider> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_apiProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ApiProvider get() {
      return Objects.requireNonNull(taskAppComponent.apiProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_imageHelper implements Provider<ImageHelper> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_imageHelper(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ImageHelper get() {
      return Objects.requireNonNull(taskAppComponent.imageHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_eventHelper implements Provider<EventHelper> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_eventHelper(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public EventHelper get() {
      return Objects.requireNonNull(taskAppComponent.eventHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_router implements Provider<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_router(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      return Objects.requireNonNull(taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_schedulers implements Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_schedulers(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_errorHandler implements Provider<ErrorHandler> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_errorHandler(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ErrorHandler get() {
      return Objects.requireNonNull(taskAppComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    public Builder profileModule(ProfileModule profileModule) {
      // A null module fails here at once rather than later in build().
      this.profileModule = Objects.requireNonNull(profileModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    public ProfileComponent build() {
      // Throws IllegalStateException naming the missing type if its setter was never called.
      Preconditions.checkBuilderRequirement(profileModule, ProfileModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      // Each build creates fresh DoubleCheck providers, so module objects are never shared between
      // two components.
      return new DaggerProfileComponent(profileModule, taskAppComponent);
    }
  }
}
