/*
 * Builds the ticket screen's object graph and puts its presenter into a TicketFragment. Builder
 * collects a TicketModule and a TaskAppComponent, and build() passes both to initialize(). There,
 * each app-wide dependency is wrapped in a small Provider that calls the matching TaskAppComponent
 * method, and those Providers are chained into the module's interactor factory and, through the
 * interactor provider, into the presenter factory. DoubleCheck wraps the interactor and presenter
 * providers, so one component hands out one interactor and one presenter however often inject is
 * called.
 */
package pro.task24worker.presentation.main.ticket;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

/**
 * Every provider field is assigned only by initialize, which runs once inside the private
 * constructor, so the fields are complete before any instance can reach a caller.
 */
public final class DaggerTicketComponent implements TicketComponent {
  private Provider<CategoryRepository> categoryRepoProvider;

  private Provider<SettingsRepository> settingsRepoProvider;

  private Provider<TicketRepository> ticketRepoProvider;

  private Provider<ProfileRepository> profileRepoProvider;

  private Provider<UserRepository> userRepoProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<EventHelper> eventHelperProvider;

  /**
   * Memoized: the first get() builds the interactor through TicketModule and each later get()
   * returns that same object.
   */
  private Provider<TicketInteractor> provideInteractorProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Memoized like the interactor, and its factory reads the interactor through the field above, so
   * the single presenter gets the single shared interactor.
   */
  private Provider<TicketPresenter> providePresenterProvider;

  /**
   * Private, so instances only come from Builder.build(), which has already checked that both
   * arguments were set.
   */
  private DaggerTicketComponent(TicketModule ticketModuleParam,
      TaskAppComponent taskAppComponentParam) {
    initialize(ticketModuleParam, taskAppComponentParam);

  }

  /**
   * Usage is builder().ticketModule(m).taskAppComponent(c).build(); both setters must be called
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only wiring happens here; no repository, interactor or presenter is created until the first
   * inject. Order matters because create() stores the provider reference it receives: moving the
   * presenter wiring above the interactor wiring would hand the presenter factory a null
   * interactor provider, which fails on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final TicketModule ticketModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    this.categoryRepoProvider = new pro_task24worker_di_TaskAppComponent_categoryRepo(taskAppComponentParam);
    this.settingsRepoProvider = new pro_task24worker_di_TaskAppComponent_settingsRepo(taskAppComponentParam);
    this.ticketRepoProvider = new pro_task24worker_di_TaskAppComponent_ticketRepo(taskAppComponentParam);
    this.profileRepoProvider = new pro_task24worker_di_TaskAppComponent_profileRepo(taskAppComponentParam);
    this.userRepoProvider = new pro_task24worker_di_TaskAppComponent_userRepo(taskAppComponentParam);
    this.notificationHelperProvider = new pro_task24worker_di_TaskAppComponent_notificationHelper(taskAppComponentParam);
    this.eventHelperProvider = new pro_task24worker_di_TaskAppComponent_eventHelper(taskAppComponentParam);
    // The seven providers go in the same order as TicketModule.provideInteractor's parameters.
    this.provideInteractorProvider = dagger.internal.DoubleCheck.provider(TicketModule_ProvideInteractorFactory.create(ticketModuleParam, categoryRepoProvider, settingsRepoProvider, ticketRepoProvider, profileRepoProvider, userRepoProvider, notificationHelperProvider, eventHelperProvider));
    this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponentParam);
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    this.errorHandlerProvider = new pro_task24worker_di_TaskAppComponent_errorHandler(taskAppComponentParam);
    // Must stay after the interactor wiring, since it captures provideInteractorProvider.
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider(TicketModule_ProvidePresenterFactory.create(ticketModuleParam, provideInteractorProvider, routerProvider, schedulersProvider, errorHandlerProvider));
  }

  private TicketFragment injectTicketFragment(TicketFragment instance) {
    // The first injection triggers construction of the presenter and, through it, the interactor;
    // a null returned by any TaskAppComponent method surfaces here as a NullPointerException.
    TicketFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(TicketFragment fragment) {
    injectTicketFragment(fragment);
  }

  /**
   * Turns a TaskAppComponent method into a Provider: it keeps only the component reference and
   * calls categoryRepo() on every get(), so whether the same repository comes back each time is up
   * to the app component. It feeds the interactor factory.
   */
  public static final class pro_task24worker_di_TaskAppComponent_categoryRepo implements Provider<CategoryRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_categoryRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public CategoryRepository get() {
      // A null from the app component becomes a NullPointerException carrying this message, so a
      // null never reaches provideInteractor.
      return Objects.requireNonNull(taskAppComponent.categoryRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation for settingsRepo(), also consumed by the interactor factory.
   */
  public static final class pro_task24worker_di_TaskAppComponent_settingsRepo implements Provider<SettingsRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_settingsRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SettingsRepository get() {
      return Objects.requireNonNull(taskAppComponent.settingsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to ticketRepo() for the interactor factory.
   */
  public static final class pro_task24worker_di_TaskAppComponent_ticketRepo implements Provider<TicketRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_ticketRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TicketRepository get() {
      return Objects.requireNonNull(taskAppComponent.ticketRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to profileRepo() for the interactor factory.
   */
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

  /**
   * Delegates to userRepo() for the interactor factory.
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

  /**
   * Delegates to notificationHelper() for the interactor factory.
   */
  public static final class pro_task24worker_di_TaskAppComponent_notificationHelper implements Provider<NotificationHelper> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_notificationHelper(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public NotificationHelper get() {
      return Objects.requireNonNull(taskAppComponent.notificationHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Delegates to eventHelper(), the last of the seven interactor dependencies.
   */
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

  /**
   * Delegates to router(); this provider and the two below feed the presenter factory rather than
   * the interactor factory.
   */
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

  /**
   * Supplies the SchedulerProvider passed to providePresenter.
   */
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

  /**
   * Supplies the ErrorHandler, the last providePresenter argument.
   */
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

  /**
   * Each setter overwrites the previous value. build() may be called more than once, and each call
   * creates a separate component with its own cached interactor and presenter.
   */
  public static final class Builder {
    private TicketModule ticketModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so the module can only be missing at build() if this was never called.
     */
    public Builder ticketModule(TicketModule ticketModule) {
      this.ticketModule = Objects.requireNonNull(ticketModule);
      return this;
    }

    /**
     * Rejects null immediately, like ticketModule().
     */
    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    public TicketComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called.
      Preconditions.checkBuilderRequirement(ticketModule, TicketModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerTicketComponent(ticketModule, taskAppComponent);
    }
  }
}
