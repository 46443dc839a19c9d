/*
 * Builds a per-screen component for the cancel screen on top of the app-wide TaskAppComponent. The
 * Builder collects a CancelModule and the app component, and initialize wires provider objects:
 * six adapters that read services from the app component, and two caching providers for the
 * interactor and presenter made from the module factories. inject then writes the cached presenter
 * and the app component's navigator holder into a CancelActivity. Because the caches live in this
 * instance, one component yields one interactor and one presenter however often it injects.
 */
package pro.task24worker.presentation.ticket.cancel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class DaggerCancelComponent implements CancelComponent {
  /**
   * Kept after construction because injectCancelActivity reads the navigator holder from it
   * directly rather than through a provider.
   */
  private final TaskAppComponent taskAppComponent;

  private Provider<ApiProvider> apiProvider;

  private Provider<TicketRepository> ticketRepoProvider;

  private Provider<ProfileRepository> profileRepoProvider;

  private Provider<CancelInteractor> provideInteractorProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<CancelPresenter> providePresenterProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that neither
   * argument is null.
   */
  private DaggerCancelComponent(CancelModule cancelModuleParam,
      TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    initialize(cancelModuleParam, taskAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider fields by value, so the repository providers
   * must be assigned before the interactor factory, and the interactor provider before the
   * presenter factory; a field still null at that point would be captured as null.
   */
  private void initialize(final CancelModule cancelModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    this.apiProvider = new pro_task24worker_di_TaskAppComponent_apiProvider(taskAppComponentParam);
    this.ticketRepoProvider = new pro_task24worker_di_TaskAppComponent_ticketRepo(taskAppComponentParam);
    this.profileRepoProvider = new pro_task24worker_di_TaskAppComponent_profileRepo(taskAppComponentParam);
    // DoubleCheck.provider wraps the factory so the first get() builds the interactor and later
    // calls, from any thread, return that same object.
    this.provideInteractorProvider = dagger.internal.DoubleCheck.provider(CancelModule_ProvideInteractorFactory.create(cancelModuleParam, apiProvider, ticketRepoProvider, profileRepoProvider));
    // The scheduler, router and error handler adapters are read only when the presenter is first
    // built, since the presenter provider caches its result.
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponentParam);
    this.errorHandlerProvider = new pro_task24worker_di_TaskAppComponent_errorHandler(taskAppComponentParam);
    // Also cached, so every activity injected by this component receives the same presenter
    // instance.
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider(CancelModule_ProvidePresenterFactory.create(cancelModuleParam, provideInteractorProvider, schedulersProvider, routerProvider, errorHandlerProvider));
  }

  @Override
  public void inject(CancelActivity activity) {
    injectCancelActivity(activity);
  }

  /**
   * Uses the static injector methods with the cached presenter; the navigator holder is fetched
   * from the app component on every injection, and a null result throws a NullPointerException.
   * The returned instance is not used by inject.
   */
  private CancelActivity injectCancelActivity(CancelActivity instance) {
    CancelActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    CancelActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters must be called before build(): each rejects null immediately, and build() throws
   * IllegalStateException, naming the missing type, if either was never set.
   */
  public static final class Builder {
    private CancelModule cancelModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    public Builder cancelModule(CancelModule cancelModule) {
      this.cancelModule = Objects.requireNonNull(cancelModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    public CancelComponent build() {
      Preconditions.checkBuilderRequirement(cancelModule, CancelModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerCancelComponent(cancelModule, taskAppComponent);
    }
  }

  /**
   * Each nested adapter forwards get() to one TaskAppComponent accessor on every call, caching
   * nothing, and turns a null result into a NullPointerException with a fixed message.
   */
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
}
