/*
 * Builds the dependency graph for the help screen. The builder takes an optional HelpModule and a
 * required TaskAppComponent. The constructor then sets up four providers that read the metadata
 * repository, schedulers, router and error handler from the app component. It wraps the presenter
 * factory so the presenter is created at most once per component. inject fills the activity's
 * presenter and navigator holder fields; repeated inject calls on one component hand out the same
 * presenter, while a new component creates a new one.
 */
package pro.task24worker.presentation.help;

import dagger.internal.Preconditions;

import java.util.Objects;

import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerHelpComponent implements HelpComponent {
  private Provider<MetadataRepository> metadataRepoProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<HelpPresenter> providePresenterProvider;

  /**
   * Kept so the navigator holder can be read from the app component at each inject call, since no
   * provider field exists for it.
   */
  private final TaskAppComponent taskAppComponent;

  private HelpActivity injectHelpActivity(HelpActivity instance) {
    HelpActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    // A null navigator holder from the app component throws NullPointerException with this
    // message, so the activity field is only ever set to a non-null value here.
    HelpActivity_MembersInjector.injectNavigatorHolder(instance, Objects.requireNonNull(taskAppComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DaggerHelpComponent(HelpModule helpModuleParam, TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    // initialize must run inside the constructor because every provider field is null until it
    // does, and inject would fail on providePresenterProvider.get().
    initialize(helpModuleParam, taskAppComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final HelpModule helpModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    this.metadataRepoProvider = new TaskAppMetadataRepoProvider(taskAppComponentParam);
    this.schedulersProvider = new TaskAppSchedulersProvider(taskAppComponentParam);
    this.routerProvider = new TaskAppRouterProvider(taskAppComponentParam);
    this.errorHandlerProvider = new TaskAppErrorHandlerProvider(taskAppComponentParam);
    // DoubleCheck memoizes the factory: the first get pulls all four dependencies and builds the
    // presenter, and later gets return that same instance without touching the app component
    // again.
    this.providePresenterProvider = DoubleCheck.provider(HelpModule_ProvidePresenterFactory.create(helpModuleParam, metadataRepoProvider, schedulersProvider, routerProvider, errorHandlerProvider));

  }

  @Override
  public void inject(HelpActivity activity) {
    injectHelpActivity(activity);
  }

  /**
   * Reads the error handler from the app component on each get rather than once, and throws
   * NullPointerException if it returns null; the three classes below follow the same pattern for
   * router, schedulers and metadata repository.
   */
  public static final class TaskAppErrorHandlerProvider implements Provider<ErrorHandler> {
    private final TaskAppComponent taskAppComponent;

    public TaskAppErrorHandlerProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public ErrorHandler get() {
      return Objects.requireNonNull(taskAppComponent.errorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class TaskAppRouterProvider implements Provider<TaskRouter> {
    private final TaskAppComponent taskAppComponent;

    public TaskAppRouterProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public TaskRouter get() {
      return Objects.requireNonNull(taskAppComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class TaskAppSchedulersProvider implements Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public TaskAppSchedulersProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class TaskAppMetadataRepoProvider implements Provider<MetadataRepository> {
    private final TaskAppComponent taskAppComponent;

    public TaskAppMetadataRepoProvider(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public MetadataRepository get() {
      return Objects.requireNonNull(taskAppComponent.metadataRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private HelpModule helpModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    /**
     * A null module throws at once here rather than falling back to the default in build.
     */
    public Builder helpModule(HelpModule helpModule) {
      this.helpModule = Objects.requireNonNull(helpModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    /**
     * helpModule is optional and defaults to a new HelpModule. taskAppComponent has no default and
     * goes through Preconditions.m before construction.
     */
    public HelpComponent build() {
      // HelpModule has no state of its own, so a fresh one is an adequate default when the caller
      // skipped helpModule.
      if (helpModule == null) {
        this.helpModule = new HelpModule();
      }
      // Fails if taskAppComponent was never set, because all four providers and the navigator
      // holder come from it.
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerHelpComponent(helpModule, taskAppComponent);
    }
  }
}
