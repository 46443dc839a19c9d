/*
 * Wires the objects MainActivity needs by combining bindings from MainModule with objects exposed
 * by a parent TaskAppComponent. The private constructor runs initialize once, building a graph of
 * Provider objects. App-level objects are fetched through small adapter classes that call the
 * parent on each get(). Module-backed objects are wrapped in DoubleCheck, so each is created once
 * per component. inject then pulls the two presenters and the navigator holder and writes them
 * into the activity. Instances come only from Builder, which requires both the module and the
 * parent component before build.
 */
package pro.task24worker.presentation.main;

import dagger.internal.Preconditions;

import java.util.Objects;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.presentation.drawer.DrawerInteractor;
import pro.task24worker.presentation.drawer.DrawerPresenter;
import pro.task24worker.service.ServiceStarter;
import pro.task24worker.service.fcm.MessagingInteractor;
import pro.task24worker.service.fcm.MessagingInteractor_Factory;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.permission.PermissionHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Kept because injectMainActivity asks the parent for the navigator holder directly rather than
   * through one of the provider fields.
   */
  private final TaskAppComponent taskAppComponent;

  /**
   * Providers for app-level objects are adapter instances that call the parent component on every
   * get(); this class holds no cached value for them.
   */
  private Provider<ApiProvider> apiProvider;

  private Provider<UserRepository> userRepoProvider;

  private Provider<SettingsRepository> settingsRepoProvider;

  private Provider<LastUpdateRepository> lastUpdateRepoProvider;

  private Provider<NewLocationRepository> locationRepoProvider;

  /**
   * Module-backed providers such as this one are wrapped in DoubleCheck, so one instance lives as
   * long as this component.
   */
  private Provider<ServiceStarter> provideServiceStarterProvider;

  private Provider<DataCleaner> dataCleanerProvider;

  private Provider<EventHelper> eventHelperProvider;

  private Provider<RateAppHelper> rateAppHelperProvider;

  private Provider<MainInteractor> provideInteractorProvider;

  /**
   * Not wrapped in DoubleCheck, so whether a new MessagingInteractor is built per request depends
   * on the factory alone.
   */
  private Provider<MessagingInteractor> messagingInteractorProvider;

  private Provider<SchedulerProvider> schedulersProvider;

  private Provider<TaskRouter> routerProvider;

  private Provider<PermissionHelper> providePermissionHelperProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Scoped, so every activity injected through the same component instance receives the same
   * MainPresenter.
   */
  private Provider<MainPresenter> providePresenterProvider;

  private Provider<CategoryRepository> categoryRepoProvider;

  private Provider<TicketRepository> ticketRepoProvider;

  private Provider<ProfileRepository> profileRepoProvider;

  private Provider<DrawerInteractor> provideDrawerInteractorProvider;

  private Provider<DrawerPresenter> provideDrawerPresenterProvider;

  /**
   * Private: instances come only from Builder.build, after both inputs were checked.
   */
  private DaggerMainComponent(MainModule mainModule, TaskAppComponent taskAppComponentParam) {
    this.taskAppComponent = taskAppComponentParam;
    initialize(mainModule, taskAppComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order: each create call reads provider fields assigned on
   * earlier lines, so moving a line below its consumer would hand null to that factory. No object
   * is created here; creation waits for the first get().
   */
  private void initialize(final MainModule mainModule,
      final TaskAppComponent taskAppComponentParam) {
    this.apiProvider = new pro_task24worker_di_TaskAppComponent_apiProvider(taskAppComponentParam);
    this.userRepoProvider = new pro_task24worker_di_TaskAppComponent_userRepo(taskAppComponentParam);
    this.settingsRepoProvider = new pro_task24worker_di_TaskAppComponent_settingsRepo(taskAppComponentParam);
    this.lastUpdateRepoProvider = new pro_task24worker_di_TaskAppComponent_lastUpdateRepo(taskAppComponentParam);
    this.locationRepoProvider = new pro_task24worker_di_TaskAppComponent_locationRepo(taskAppComponentParam);
    // DoubleCheck makes the first get() create the object and later calls return the same
    // instance, even across threads.
    this.provideServiceStarterProvider = DoubleCheck.provider(MainModule_ProvideServiceStarterFactory.create(mainModule));
    this.dataCleanerProvider = new pro_task24worker_di_TaskAppComponent_dataCleaner(taskAppComponentParam);
    this.eventHelperProvider = new pro_task24worker_di_TaskAppComponent_eventHelper(taskAppComponentParam);
    this.rateAppHelperProvider = new pro_task24worker_di_TaskAppComponent_rateAppHelper(taskAppComponentParam);
    // Nine dependencies, eight from the parent plus the scoped service starter; arguments are
    // positional, so their order must match the factory's create signature.
    this.provideInteractorProvider = DoubleCheck.provider(MainModule_ProvideInteractorFactory.create(mainModule, apiProvider, userRepoProvider, settingsRepoProvider, lastUpdateRepoProvider, locationRepoProvider, provideServiceStarterProvider, dataCleanerProvider, eventHelperProvider, rateAppHelperProvider));
    // Built from four app-level providers and handed to the main presenter factory below.
    this.messagingInteractorProvider = MessagingInteractor_Factory.create(apiProvider, settingsRepoProvider, userRepoProvider, eventHelperProvider);
    this.schedulersProvider = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponentParam);
    this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponentParam);
    // The permission helper needs only the event helper.
    this.providePermissionHelperProvider = DoubleCheck.provider(MainModule_ProvidePermissionHelperFactory.create(mainModule, eventHelperProvider));
    this.errorHandlerProvider = new pro_task24worker_di_TaskAppComponent_errorHandler(taskAppComponentParam);
    // The first get() on this provider cascades into the scoped interactor and permission helper,
    // so all three are created together during the first injection.
    this.providePresenterProvider = DoubleCheck.provider(MainModule_ProvidePresenterFactory.create(mainModule, provideInteractorProvider, messagingInteractorProvider, schedulersProvider, routerProvider, providePermissionHelperProvider, errorHandlerProvider));
    this.categoryRepoProvider = new pro_task24worker_di_TaskAppComponent_categoryRepo(taskAppComponentParam);
    this.ticketRepoProvider = new pro_task24worker_di_TaskAppComponent_ticketRepo(taskAppComponentParam);
    this.profileRepoProvider = new pro_task24worker_di_TaskAppComponent_profileRepo(taskAppComponentParam);
    // The category, ticket and profile repository providers are assigned just above because only
    // the drawer interactor uses them.
    this.provideDrawerInteractorProvider = DoubleCheck.provider(MainModule_ProvideDrawerInteractorFactory.create(mainModule, categoryRepoProvider, ticketRepoProvider, profileRepoProvider, userRepoProvider, settingsRepoProvider, lastUpdateRepoProvider, eventHelperProvider));
    // Shares the schedulers and error handler providers with the main presenter.
    this.provideDrawerPresenterProvider = DoubleCheck.provider(MainModule_ProvideDrawerPresenterFactory.create(mainModule, provideDrawerInteractorProvider, schedulersProvider, errorHandlerProvider));
  }

/**
 * On first injection the main presenter graph is created before the drawer graph; later injections
 * reuse both. The navigator holder bypasses the provider fields and is fetched from the parent on
 * every call.
 */
private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    MainActivity_MembersInjector.injectDrawerPresenter(instance, provideDrawerPresenterProvider.get());
    NavigatorHolder navigatorHolder = taskAppComponent.navigatorHolder();
    // Throws NullPointerException instead of letting a null holder reach the activity.
    Objects.requireNonNull(navigatorHolder, "Cannot return null from a non-@Nullable component method");
    MainActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolder);
    return instance;
}

  @Override
  public void inject(MainActivity target) {
    // The activity is filled in place; the returned reference is ignored.
    injectMainActivity(target);
  }

  /**
   * Collects the module and the parent component; setters reject null at once and build rejects a
   * missing value, so no component is built with either absent.
   */
  public static final class Builder {
    private MainModule mainModule;

    private TaskAppComponent taskAppComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Objects.requireNonNull(mainModule);
      return this;
    }

    public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = Objects.requireNonNull(taskAppComponent);
      return this;
    }

    public MainComponent build() {
      // Throws IllegalStateException when the matching setter was never called.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(taskAppComponent, TaskAppComponent.class);
      return new DaggerMainComponent(mainModule, taskAppComponent);
    }
  }

  /**
   * Adapts a parent component method to a Provider: get() calls the parent every time and throws
   * NullPointerException on null. Read by the main and messaging interactor providers; the classes
   * below repeat the pattern.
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

  /**
   * Read by the main, messaging and drawer interactor providers.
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
   * Read by the main, messaging and drawer interactor providers.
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
   * Read by the main and drawer interactor providers.
   */
  public static final class pro_task24worker_di_TaskAppComponent_lastUpdateRepo implements Provider<LastUpdateRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_lastUpdateRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public LastUpdateRepository get() {
      return Objects.requireNonNull(taskAppComponent.lastUpdateRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the main interactor provider.
   */
  public static final class pro_task24worker_di_TaskAppComponent_locationRepo implements Provider<NewLocationRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_locationRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public NewLocationRepository get() {
      return Objects.requireNonNull(taskAppComponent.locationRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the main interactor provider.
   */
  public static final class pro_task24worker_di_TaskAppComponent_dataCleaner implements Provider<DataCleaner> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_dataCleaner(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public DataCleaner get() {
      return Objects.requireNonNull(taskAppComponent.dataCleaner(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the main, messaging and drawer interactor providers and by the permission helper
   * provider.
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
   * Read only by the main interactor provider.
   */
  public static final class pro_task24worker_di_TaskAppComponent_rateAppHelper implements Provider<RateAppHelper> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_rateAppHelper(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public RateAppHelper get() {
      return Objects.requireNonNull(taskAppComponent.rateAppHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the main and drawer presenter providers.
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
   * Read only by the main presenter provider.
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
   * Shared by the main and drawer presenter providers.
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
   * Read only by the drawer interactor provider.
   */
  public static final class pro_task24worker_di_TaskAppComponent_categoryRepo implements Provider<CategoryRepository> {
    private final TaskAppComponent taskAppComponent;

    public pro_task24worker_di_TaskAppComponent_categoryRepo(TaskAppComponent taskAppComponent) {
      this.taskAppComponent = taskAppComponent;
    }

    @Override
    public CategoryRepository get() {
      return Objects.requireNonNull(taskAppComponent.categoryRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the drawer interactor provider.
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
   * Read only by the drawer interactor provider.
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
}
