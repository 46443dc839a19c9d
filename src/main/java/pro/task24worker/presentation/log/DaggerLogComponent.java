package pro.task24worker.presentation.log;

import a9.u_2;

import h8.a_2;

import java.util.Objects;

import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.file.FileManager;
import pro.task24worker.utils.rx.SchedulerProvider;

/**
 * Builds the LogActivity object graph from a LogModule and the app-wide TaskAppComponent.
 * LogActivity makes a new instance on each inject() call.
 */
public final class DaggerLogComponent implements LogComponent {
  private a_2<LogRepository> logRepoProvider;

  private a_2<FileManager> provideFileManagerProvider;

  private a_2<LogInteractor> provideInteractorProvider;

  private a_2<TaskRouter> routerProvider;

  private a_2<SchedulerProvider> schedulersProvider;

  private a_2<LogPresenter> providePresenterProvider;

  private final TaskAppComponent taskAppComponent;

  /**
   * The presenter comes from the provider chain. The navigator holder is read from the app
   * component on every injection, and a null there throws NullPointerException.
   */
  private LogActivity injectLogActivity(LogActivity instance) {
    LogActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    LogActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DaggerLogComponent(LogModule logModuleParam, TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    initialize(logModuleParam, taskAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each line uses providers assigned above it. Moving the interactor or presenter
   * line earlier would hand a null field to its factory.
   */
  private void initialize(final LogModule logModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    // Repository, router and schedulers are looked up in the app component on each get(), not at
    // this point.
    this.logRepoProvider = new pro_task24worker_di_TaskAppComponent_logRepo(taskAppComponentParam);
    this.provideFileManagerProvider = h7.a_2.a(LogModule_ProvideFileManagerFactory.create(logModuleParam));
    this.provideInteractorProvider = h7.a_2.a(LogModule_ProvideInteractorFactory.create(logModuleParam, logRepoProvider, provideFileManagerProvider));
    this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponentParam);
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    this.providePresenterProvider = h7.a_2.a(LogModule_ProvidePresenterFactory.create(logModuleParam, provideInteractorProvider, routerProvider, schedulersProvider));
  }

  @Override
  public void inject(LogActivity activity) {
    injectLogActivity(activity);
  }

  /**
   * Adapts TaskAppComponent.logRepo() to the provider type. A null repository fails here with
   * NullPointerException rather than further down the chain.
   */
  public static final class pro_task24worker_di_TaskAppComponent_logRepo implements a_2<LogRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_logRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public LogRepository get() {
      return Objects.requireNonNull(taskAppComponent.logRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_router implements a_2<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_router(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      return Objects.requireNonNull(taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_schedulers implements a_2<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_schedulers(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private LogModule logModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    /**
     * Both setters reject null at once. Both must be called before build(), since the component
     * keeps whatever it receives.
     */
    public Builder logModule(LogModule logModule) {
      this.logModule = Objects.requireNonNull(logModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    public LogComponent build() {
      u_2.m(logModule, LogModule.class);
      u_2.m(taskAppComponent, TaskAppComponent.class);
      return new DaggerLogComponent(logModule, taskAppComponent);
    }
  }
}
