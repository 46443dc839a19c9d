/*
 * Wires the log screen's object graph. It takes a LogModule and the app-wide TaskAppComponent, and
 * initialize builds a chain of providers from them. On inject it writes a presenter and a
 * navigator holder into a LogActivity. The repository, router and schedulers are asked of the app
 * component on each request. The file manager, interactor and presenter are each created once and
 * then reused while this component lives. Instances come only from the Builder, which requires
 * both inputs.
 */
package pro.task24worker.presentation.log;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.file.FileManager;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class DaggerLogComponent implements LogComponent {
  private Provider<LogRepository> logRepoProvider;

  private Provider<FileManager> provideFileManagerProvider;

  private Provider<LogInteractor> provideInteractorProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<LogPresenter> providePresenterProvider;

  private final TaskAppComponent taskAppComponent;

  /**
   * Fills the activity's two fields. The presenter comes from the cached provider, so repeated
   * injections with one component get the same presenter. The navigator holder is asked of the app
   * component on each call, and a null one raises NullPointerException.
   */
  private LogActivity injectLogActivity(LogActivity instance) {
    LogActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    LogActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Keeps the app component because injectLogActivity reads the navigator holder from it on every
   * inject.
   */
  private DaggerLogComponent(LogModule logModuleParam, TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    initialize(logModuleParam, taskAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is built from ones assigned earlier: the interactor uses
   * the repository and file manager, and the presenter uses the interactor, router and schedulers.
   * DoubleCheck memoises the first value, so the presenter pulls its router and schedulers only
   * once.
   */
  private void initialize(final LogModule logModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    this.logRepoProvider = new pro_task24worker_di_TaskAppComponent_logRepo(taskAppComponentParam);
    this.provideFileManagerProvider = dagger.internal.DoubleCheck.provider(LogModule_ProvideFileManagerFactory.create(logModuleParam));
    this.provideInteractorProvider = dagger.internal.DoubleCheck.provider(LogModule_ProvideInteractorFactory.create(logModuleParam, logRepoProvider, provideFileManagerProvider));
    this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponentParam);
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    this.providePresenterProvider = dagger.internal.DoubleCheck.provider(LogModule_ProvidePresenterFactory.create(logModuleParam, provideInteractorProvider, routerProvider, schedulersProvider));
  }

  @Override
  public void inject(LogActivity activity) {
    injectLogActivity(activity);
  }

  /**
   * Adapts the app component's logRepo() to a Provider. It calls logRepo() anew on every get() and
   * rejects null with NullPointerException. The router and schedulers adapters below follow the
   * same pattern.
   */
  public static final class pro_task24worker_di_TaskAppComponent_logRepo implements Provider<LogRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_logRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public LogRepository get() {
      return Objects.requireNonNull(taskAppComponent.logRepo(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Collects both required inputs. Each setter throws NullPointerException on null, and build
   * throws if either input was never set.
   */
  public static final class Builder {
    private LogModule logModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    public Builder logModule(LogModule logModule) {
      this.logModule = Objects.requireNonNull(logModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    public LogComponent build() {
      Preconditions.checkBuilderRequirement(logModule, LogModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerLogComponent(logModule, taskAppComponent);
    }
  }
}
