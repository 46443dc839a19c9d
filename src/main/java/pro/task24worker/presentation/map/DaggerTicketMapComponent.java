/*
 * Wires the ticket map screen's object graph. Adapters pull repositories, helpers, router,
 * schedulers and error handler from a TaskAppComponent and feed the interactor and presenter
 * factories, and the presenter is then written into a TicketMapFragment. Instances come only from
 * Builder, which demands a non-null TaskAppComponent; the constructor runs initialize once, and
 * initialize only links providers without creating anything. Real objects are first made on the
 * first inject call, when the presenter provider resolves the interactor provider, which in turn
 * asks the eight repository and helper adapters. The interactor and presenter are each cached per
 * component instance, so every fragment injected through one component shares them.
 */
package pro.task24worker.presentation.map;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class DaggerTicketMapComponent implements TicketMapComponent {
  /**
   * The first eight provider fields wrap TaskAppComponent accessors one to one and cache nothing,
   * so each get() asks the app component again.
   */
  private javax.inject.Provider<CategoryRepository> categoryRepoProvider;

  private javax.inject.Provider<TicketRepository> ticketRepoProvider;

  private javax.inject.Provider<SettingsRepository> settingsRepoProvider;

  private javax.inject.Provider<ProfileRepository> profileRepoProvider;

  private javax.inject.Provider<UserRepository> userRepoProvider;

  private javax.inject.Provider<NewLocationRepository> locationRepoProvider;

  private javax.inject.Provider<ImageHelper> imageHelperProvider;

  private javax.inject.Provider<EventHelper> eventHelperProvider;

  /**
   * Makes a new TicketMapInteractorImpl on every get(); in this class it is read only once, to be
   * wrapped by provideInteractorProvider.
   */
  private javax.inject.Provider<TicketMapInteractorImpl> ticketMapInteractorImplProvider;

  /**
   * Caching wrapper around the factory above: the first get() builds the interactor, and later
   * calls return that same object for the lifetime of this component.
   */
  private javax.inject.Provider<TicketMapInteractor> provideInteractorProvider;

  /**
   * The router, schedulers and error handler adapters are passed only to the presenter factory.
   */
  private javax.inject.Provider<TaskRouter> routerProvider;

  private javax.inject.Provider<SchedulerProvider> schedulersProvider;

  private javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Like the interactor factory, this makes a fresh presenter per get() and is read only to build
   * providePresenterProvider.
   */
  private javax.inject.Provider<TicketMapPresenterImpl> ticketMapPresenterImplProvider;

  private javax.inject.Provider<TicketMapPresenter> providePresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the argument.
   */
  private DaggerTicketMapComponent(TaskAppComponent taskAppComponentParam) {
    initialize(taskAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The raw Provider casts passed to DoubleCheck.provider are unchecked conversions, and the
   * annotation silences those warnings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final TaskAppComponent taskAppComponentParam) {
    // Each adapter must be assigned before the factory that receives it, because create stores
    // whatever reference the field holds at that moment. Moving a factory line above its adapters
    // would pass null, and the failure would only appear at the first get().
    this.categoryRepoProvider = new pro_task24worker_di_TaskAppComponent_categoryRepo(taskAppComponentParam);
    this.ticketRepoProvider = new pro_task24worker_di_TaskAppComponent_ticketRepo(taskAppComponentParam);
    this.settingsRepoProvider = new pro_task24worker_di_TaskAppComponent_settingsRepo(taskAppComponentParam);
    this.profileRepoProvider = new pro_task24worker_di_TaskAppComponent_profileRepo(taskAppComponentParam);
    this.userRepoProvider = new pro_task24worker_di_TaskAppComponent_userRepo(taskAppComponentParam);
    this.locationRepoProvider = new pro_task24worker_di_TaskAppComponent_locationRepo(taskAppComponentParam);
    this.imageHelperProvider = new pro_task24worker_di_TaskAppComponent_imageHelper(taskAppComponentParam);
    this.eventHelperProvider = new pro_task24worker_di_TaskAppComponent_eventHelper(taskAppComponentParam);
    this.ticketMapInteractorImplProvider =
        TicketMapInteractorImpl_Factory.create(
            categoryRepoProvider,
            ticketRepoProvider,
            settingsRepoProvider,
            profileRepoProvider,
            userRepoProvider,
            locationRepoProvider,
            imageHelperProvider,
            eventHelperProvider);
    // DoubleCheck.provider turns the per-call factory into a lazily created single instance, using
    // locking so concurrent first calls still share one object.
    this.provideInteractorProvider =
        dagger.internal.DoubleCheck.provider((javax.inject.Provider) ticketMapInteractorImplProvider);
    this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponentParam);
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    this.errorHandlerProvider = new pro_task24worker_di_TaskAppComponent_errorHandler(taskAppComponentParam);
    // The factory receives the cached interactor provider, not the raw factory, so the presenter
    // gets the same interactor as any other user of provideInteractorProvider.
    this.ticketMapPresenterImplProvider =
        TicketMapPresenterImpl_Factory.create(
            provideInteractorProvider, routerProvider, schedulersProvider, errorHandlerProvider);
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) ticketMapPresenterImplProvider);
  }

  /**
   * Calling this for two fragments on one component gives both the same presenter, because the
   * presenter provider caches after its first get().
   */
  @Override
  public void inject(TicketMapFragment ticketMapFragment) {
    injectTicketMapFragment(ticketMapFragment);
  }

  private TicketMapFragment injectTicketMapFragment(TicketMapFragment instance) {
    // On the first call, providePresenterProvider.get() runs the presenter factory. That asks
    // provideInteractorProvider, which runs the interactor factory and so all eight repository and
    // helper adapters; then the router, schedulers and error handler adapters are asked and the
    // presenter is built. Later calls skip all of that. An adapter whose TaskAppComponent accessor
    // returns null throws NullPointerException here.
    TicketMapFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Each build() makes a separate component with its own cached presenter and interactor.
   */
  public static final class Builder {
    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException at once for a null argument; a second call replaces the stored
     * component.
     */
    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      Objects.requireNonNull(taskAppComponent);
      this.taskAppComponent = taskAppComponent;
      return this;
    }

    public TicketMapComponent build() {
      // Fails with IllegalStateException when taskAppComponent was never set, so a component never
      // holds a null app component.
      dagger.internal.Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerTicketMapComponent(taskAppComponent);
    }
  }

  /**
   * Each adapter's get() forwards to one TaskAppComponent accessor and rejects a null result with
   * a NullPointerException carrying the message below. Nothing is cached, so repeated get() calls
   * ask the app component again.
   */
  public static final class pro_task24worker_di_TaskAppComponent_categoryRepo implements javax.inject.Provider<CategoryRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_categoryRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public CategoryRepository get() {
      CategoryRepository repository = taskAppComponent.categoryRepo();
      // The check runs on every call, so a null from the app component surfaces during injection
      // instead of later inside the interactor or presenter.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_ticketRepo implements javax.inject.Provider<TicketRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_ticketRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TicketRepository get() {
      TicketRepository repository = taskAppComponent.ticketRepo();
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_settingsRepo implements javax.inject.Provider<SettingsRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_settingsRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SettingsRepository get() {
      SettingsRepository repository = taskAppComponent.settingsRepo();
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_profileRepo implements javax.inject.Provider<ProfileRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_profileRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ProfileRepository get() {
      ProfileRepository repository = taskAppComponent.profileRepo();
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_userRepo implements javax.inject.Provider<UserRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_userRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public UserRepository get() {
      UserRepository repository = taskAppComponent.userRepo();
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_locationRepo implements javax.inject.Provider<NewLocationRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_locationRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public NewLocationRepository get() {
      NewLocationRepository repository = taskAppComponent.locationRepo();
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_imageHelper implements javax.inject.Provider<ImageHelper> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_imageHelper(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ImageHelper get() {
      ImageHelper helper = taskAppComponent.imageHelper();
      Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
      return helper;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_eventHelper implements javax.inject.Provider<EventHelper> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_eventHelper(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public EventHelper get() {
      EventHelper helper = taskAppComponent.eventHelper();
      Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
      return helper;
    }
  }

  /**
   * The last three adapters serve only the presenter factory, and the eight above them serve only
   * the interactor factory.
   */
  public static final class pro_task24worker_di_TaskAppComponent_router implements javax.inject.Provider<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_router(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      TaskRouter router = taskAppComponent.router();
      Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
      return router;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_schedulers implements javax.inject.Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_schedulers(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      SchedulerProvider provider = taskAppComponent.schedulers();
      Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable component method");
      return provider;
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_errorHandler implements javax.inject.Provider<ErrorHandler> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_errorHandler(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ErrorHandler get() {
      ErrorHandler handler = taskAppComponent.errorHandler();
      Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }
}
