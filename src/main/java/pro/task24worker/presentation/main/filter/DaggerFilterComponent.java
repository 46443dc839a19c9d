/*
 * Assembles the filter screen's object graph: Builder collects a FilterModule and the app-wide
 * TaskAppComponent, the constructor wires providers, and inject gives a FilterFragment its
 * presenter. Repositories, the event helper and the schedulers come from the app component through
 * small nested providers. The interactor and presenter are built by the module's factories and
 * wrapped in DoubleCheck. Because of that wrapping, each is created at most once per component
 * instance, and a new component yields a new interactor and presenter.
 */
package pro.task24worker.presentation.main.filter;

import java.util.Objects;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class DaggerFilterComponent implements FilterComponent {
  private javax.inject.Provider<EventHelper> eventHelperProvider;

  private javax.inject.Provider<CategoryRepository> categoryRepoProvider;

  private javax.inject.Provider<LastUpdateRepository> lastUpdateRepoProvider;

  private javax.inject.Provider<SettingsRepository> settingsRepoProvider;

  private javax.inject.Provider<FilterInteractor> provideInteractorProvider;

  private javax.inject.Provider<SchedulerProvider> schedulersProvider;

  private javax.inject.Provider<FilterPresenter> providePresenterProvider;

  /**
   * Private, so a component can only be made through Builder.build, which supplies a non-null
   * module and checks the app component first.
   */
  private DaggerFilterComponent(FilterModule filterModuleParam,
      TaskAppComponent taskAppComponentParam) {
    initialize(filterModuleParam, taskAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FilterModule filterModuleParam,
      final TaskAppComponent taskAppComponentParam) {
    // Order matters here. Each factory's create captures the provider fields as they are at that
    // moment. The app-component providers must be assigned before the interactor factory is
    // created, and the interactor provider before the presenter factory; otherwise the factories
    // would hold null providers.
    this.categoryRepoProvider = new pro_task24worker_di_TaskAppComponent_categoryRepo(taskAppComponentParam);
    this.lastUpdateRepoProvider = new pro_task24worker_di_TaskAppComponent_lastUpdateRepo(taskAppComponentParam);
    this.settingsRepoProvider = new pro_task24worker_di_TaskAppComponent_settingsRepo(taskAppComponentParam);
    this.eventHelperProvider = new pro_task24worker_di_TaskAppComponent_eventHelper(taskAppComponentParam);
    // DoubleCheck keeps the result of the first get, so every consumer inside this component
    // shares one FilterInteractor.
    this.provideInteractorProvider =
        dagger.internal.DoubleCheck.provider(FilterModule_ProvideInteractorFactory.create(filterModuleParam, categoryRepoProvider, lastUpdateRepoProvider, settingsRepoProvider, eventHelperProvider));
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    // This takes the cached interactor provider, so the presenter gets the same interactor built
    // above; the presenter is itself cached the same way.
    this.providePresenterProvider =
        dagger.internal.DoubleCheck.provider(FilterModule_ProvidePresenterFactory.create(filterModuleParam, provideInteractorProvider, schedulersProvider));
  }

  @Override
  public void inject(FilterFragment fragment) {
    injectFilterFragment(fragment);
  }

  /**
   * Every fragment injected through this component receives the same cached presenter. A fragment
   * injected through a new component gets a fresh presenter.
   */
  private FilterFragment injectFilterFragment(FilterFragment instance) {
    FilterFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FilterModule filterModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    public Builder filterModule(FilterModule filterModule) {
      // Null is rejected at once with a NullPointerException instead of being deferred to build.
      this.filterModule = Objects.requireNonNull(filterModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    /**
     * FilterModule has no state, so a fresh default is used when none was set. The app component
     * has no default and goes through dagger.internal.Preconditions.m before use.
     */
    public FilterComponent build() {
      if (filterModule == null) {
        this.filterModule = new FilterModule();
      }
      // Throws IllegalStateException naming TaskAppComponent when taskAppComponent was never set.
      dagger.internal.Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerFilterComponent(filterModule, taskAppComponent);
    }
  }

  /**
   * Adapts one TaskAppComponent accessor to a Provider. Each get asks the app component again and
   * caches nothing itself, so any sharing comes from the app component. A null result throws
   * NullPointerException with the message shown.
   */
  public static final class pro_task24worker_di_TaskAppComponent_categoryRepo implements javax.inject.Provider<CategoryRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_categoryRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public CategoryRepository get() {
      return Objects.requireNonNull(taskAppComponent.categoryRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_lastUpdateRepo implements javax.inject.Provider<LastUpdateRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_lastUpdateRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public LastUpdateRepository get() {
      return Objects.requireNonNull(taskAppComponent.lastUpdateRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_settingsRepo implements javax.inject.Provider<SettingsRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_settingsRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SettingsRepository get() {
      return Objects.requireNonNull(taskAppComponent.settingsRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class pro_task24worker_di_TaskAppComponent_eventHelper implements javax.inject.Provider<EventHelper> {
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
   * Used only by the presenter factory; the other four app-component providers feed the interactor
   * factory.
   */
  public static final class pro_task24worker_di_TaskAppComponent_schedulers implements javax.inject.Provider<SchedulerProvider> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_schedulers(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Objects.requireNonNull(taskAppComponent.schedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
