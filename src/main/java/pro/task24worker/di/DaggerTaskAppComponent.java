/*
 * Builds and holds the app's object graph. A builder gathers module instances, the constructor
 * turns each module factory into a cached provider, and the accessor and inject methods hand out
 * those cached objects. Providers are wired in dependency order, so each later factory receives
 * provider fields that are already assigned. No application object is constructed until a get()
 * first reaches it. After that, the database, DAOs, repositories, network chain, helpers and
 * service presenter each exist at most once per component and are shared by every caller,
 * including the three inject methods that fill the application object and two services.
 */
package pro.task24worker.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pro.task24worker.TaskApp;
import pro.task24worker.TaskApp_MembersInjector;
import pro.task24worker.Settings;
import pro.task24worker.data.local.database.TaskDatabase;
import pro.task24worker.data.local.database.dao.CategoryDao;
import pro.task24worker.data.local.database.dao.LogDao;
import pro.task24worker.data.local.database.dao.MetadataDao;
import pro.task24worker.data.local.database.dao.ProfileDao;
import pro.task24worker.data.local.database.dao.TicketDao;
import pro.task24worker.data.local.database.dao.TrackPointDao;
import pro.task24worker.data.local.provider.ResourceProvider;
import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.DatabaseVersionRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.data.local.repo.MetadataRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.TrackPointRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.module.AnalyticsModule;
import pro.task24worker.di.module.AnalyticsModule_ProvideTaskTreeFactory;
import pro.task24worker.di.module.DatabaseModule;
import pro.task24worker.di.module.DatabaseModule_ProvideCategoryDaoFactory;
import pro.task24worker.di.module.DatabaseModule_ProvideDatabaseFactory;
import pro.task24worker.di.module.DatabaseModule_ProvideLogDaoFactory;
import pro.task24worker.di.module.DatabaseModule_ProvideMetadataDaoFactory;
import pro.task24worker.di.module.DatabaseModule_ProvideProfileDaoFactory;
import pro.task24worker.di.module.DatabaseModule_ProvideTicketDaoFactory;
import pro.task24worker.di.module.DatabaseModule_ProvideTrackPointDaoFactory;
import pro.task24worker.di.module.GlobalRepoModule;
import pro.task24worker.di.module.GlobalRepoModule_ProvideCategoryRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideDataCleanerFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideDbVersionRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideLastUpdateRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideLocationRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideLogRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideMetadataRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideProfileRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideSettingsRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideTicketRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideTrackPointRepoFactory;
import pro.task24worker.di.module.GlobalRepoModule_ProvideUserRepoFactory;
import pro.task24worker.di.module.NavigationModule;
import pro.task24worker.di.module.NavigationModule_ProvideNavigatorHolderFactory;
import pro.task24worker.di.module.NavigationModule_ProvideRouterFactory;
import pro.task24worker.di.module.NetworkModule;
import pro.task24worker.di.module.NetworkModule_ProvideApiProviderFactory;
import pro.task24worker.di.module.NetworkModule_ProvideHttpClientFactory;
import pro.task24worker.di.module.NetworkModule_ProvideInterceptorFactory;
import pro.task24worker.di.module.NotificationModule;
import pro.task24worker.di.module.NotificationModule_ProvideNotificationHelperFactory;
import pro.task24worker.di.module.NotificationModule_ProvidePushHandlerFactory;
import pro.task24worker.di.module.TaskAppModule;
import pro.task24worker.di.module.TaskAppModule_ProvideApplicationContextFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideErrorHandlerFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideEventHelperFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideGsonFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideImageHelperFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideRateAppHelperFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideResourceProviderFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideSchedulersFactory;
import pro.task24worker.di.module.TaskAppModule_ProvideSettingsFactory;
import pro.task24worker.di.module.TaskServiceModule;
import pro.task24worker.di.module.TaskServiceModule_ProvideExchangeHandlerFactory;
import pro.task24worker.di.module.TaskServiceModule_ProvideOptimizationFactory;
import pro.task24worker.di.module.TaskServiceModule_ProvideTaskServiceInteractorFactory;
import pro.task24worker.di.module.TaskServiceModule_ProvideTaskServicePresenterFactory;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.service.fcm.MessagingInteractor;
import pro.task24worker.service.fcm.MessagingService;
import pro.task24worker.service.fcm.MessagingService_MembersInjector;
import pro.task24worker.service.task.TaskService;
import pro.task24worker.service.task.TaskServiceInteractor;
import pro.task24worker.service.task.TaskServicePresenter;
import pro.task24worker.service.task.TaskService_MembersInjector;
import pro.task24worker.service.task.handler.ExchangeHandler;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.location.Optimization;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.notification.PushHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Each field holds a DoubleCheck-wrapped provider: the first get() runs its module factory and
 * stores the result, and later calls return that stored instance. Together these fields form the
 * per-component singleton cache.
 */
public final class DaggerTaskAppComponent implements TaskAppComponent {
  /**
   * Much of the graph starts here: several repositories, the notification helper and the database,
   * and through the database every DAO and DAO-backed repository, all read the application context
   * from this provider.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Read only by injectTaskApp; no accessor exposes it.
   */
  private Provider<DatabaseVersionRepository> provideDbVersionRepoProvider;

  private Provider<UserRepository> provideUserRepoProvider;

  private Provider<LastUpdateRepository> provideLastUpdateRepoProvider;

  private Provider<SettingsRepository> provideSettingsRepoProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<SchedulerProvider> provideSchedulersProvider;

  /**
   * Every DAO provider below receives this same field, so all DAOs come from one database
   * instance.
   */
  private Provider<TaskDatabase> provideDatabaseProvider;

  private Provider<TicketDao> provideTicketDaoProvider;

  private Provider<TicketRepository> provideTicketRepoProvider;

  private Provider<CategoryDao> provideCategoryDaoProvider;

  private Provider<CategoryRepository> provideCategoryRepoProvider;

  private Provider<ProfileDao> provideProfileDaoProvider;

  private Provider<ProfileRepository> provideProfileRepoProvider;

  private Provider<EventHelper> provideEventHelperProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ImageHelper> provideImageHelperProvider;

  private Provider<PushHandler> providePushHandlerProvider;

  private Provider<LogDao> provideLogDaoProvider;

  private Provider<TaskTree> provideTaskTreeProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<ApiProvider> provideApiProvider;

  private Provider<TrackPointDao> provideTrackPointDaoProvider;

  private Provider<TrackPointRepository> provideTrackPointRepoProvider;

  private Provider<MetadataDao> provideMetadataDaoProvider;

  private Provider<MetadataRepository> provideMetadataRepoProvider;

  private Provider<Optimization> provideOptimizationProvider;

  private Provider<ExchangeHandler> provideExchangeHandlerProvider;

  private Provider<NewLocationRepository> provideLocationRepoProvider;

  private Provider<TaskServiceInteractor> provideTaskServiceInteractorProvider;

  private Provider<TaskServicePresenter> provideTaskServicePresenterProvider;

  private Provider<ResourceProvider> provideResourceProvider;

  private Provider<ErrorHandler> provideErrorHandlerProvider;

  private Provider<RateAppHelper> provideRateAppHelperProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<LogRepository> provideLogRepoProvider;

  private Provider<DataCleaner> provideDataCleanerProvider;

  private Provider<TaskRouter> provideRouterProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  /**
   * Private so that instances come only from Builder.build(), which ensures every module argument
   * is non-null before initialize wires them.
   */
  private DaggerTaskAppComponent(TaskAppModule taskAppModuleParam,
      DatabaseModule databaseModuleParam, GlobalRepoModule globalRepoModuleParam,
      NotificationModule notificationModuleParam, NetworkModule networkModuleParam,
      AnalyticsModule analyticsModuleParam, NavigationModule navigationModuleParam,
      TaskServiceModule taskServiceModuleParam) {

    // All wiring happens in initialize, and the module arguments are not kept as fields.
    // Afterwards they are reachable only through the factories that captured them.
    initialize(taskAppModuleParam, databaseModuleParam, globalRepoModuleParam,
        notificationModuleParam, networkModuleParam, analyticsModuleParam, navigationModuleParam,
        taskServiceModuleParam);

  }

  /**
   * Entry point for creating the component; the returned builder must be given a TaskAppModule, or
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field once, ordered so every factory's provider arguments are already
   * assigned. A factory's create call captures the field value at that moment, so moving a line
   * above one of its dependencies would hand that factory null and fail on its first get(). Only
   * wrappers are made here, never application objects.
   */
  private void initialize(final TaskAppModule taskAppModuleParam,
      final DatabaseModule databaseModuleParam, final GlobalRepoModule globalRepoModuleParam,
      final NotificationModule notificationModuleParam, final NetworkModule networkModuleParam,
      final AnalyticsModule analyticsModuleParam, final NavigationModule navigationModuleParam,
      final TaskServiceModule taskServiceModuleParam) {
    // Assigned first because the next four repository providers, the notification helper and the
    // database all take it as input.
    this.provideApplicationContextProvider = DoubleCheck.provider(TaskAppModule_ProvideApplicationContextFactory.create(taskAppModuleParam));
    this.provideDbVersionRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideDbVersionRepoFactory.create(globalRepoModuleParam, provideApplicationContextProvider));
    this.provideUserRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideUserRepoFactory.create(globalRepoModuleParam, provideApplicationContextProvider));
    this.provideLastUpdateRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideLastUpdateRepoFactory.create(globalRepoModuleParam, provideApplicationContextProvider));
    // The settings repository must precede the notification helper, its first consumer. Later the
    // push handler, exchange handler, service interactor, data cleaner and messaging interactor
    // share this same instance.
    this.provideSettingsRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideSettingsRepoFactory.create(globalRepoModuleParam, provideApplicationContextProvider));
    this.provideNotificationHelperProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationHelperFactory.create(notificationModuleParam, provideApplicationContextProvider, provideSettingsRepoProvider));
    // Schedulers need no other binding but must be assigned before the push handler, task tree and
    // service presenter, which read them.
    this.provideSchedulersProvider = DoubleCheck.provider(TaskAppModule_ProvideSchedulersFactory.create(taskAppModuleParam));
    // The database provider must exist before any DAO factory, because each DAO line below passes
    // this field.
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam, provideApplicationContextProvider));
    this.provideTicketDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideTicketDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    // Laziness in practice: the first ticketRepo() calls this provider's get(), whose factory asks
    // the ticket DAO provider, which asks the database provider, which asks the context provider.
    // Each stores its result, so a second ticketRepo() returns the same repository without
    // creating a new DAO or database.
    this.provideTicketRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideTicketRepoFactory.create(globalRepoModuleParam, provideTicketDaoProvider));
    this.provideCategoryDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideCategoryDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideCategoryRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideCategoryRepoFactory.create(globalRepoModuleParam, provideCategoryDaoProvider));
    this.provideProfileDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProfileDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideProfileRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideProfileRepoFactory.create(globalRepoModuleParam, provideProfileDaoProvider));
    this.provideEventHelperProvider = DoubleCheck.provider(TaskAppModule_ProvideEventHelperFactory.create(taskAppModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(TaskAppModule_ProvideGsonFactory.create(taskAppModuleParam));
    // Gson is assigned on the line above because the image helper factory takes its provider.
    this.provideImageHelperProvider = DoubleCheck.provider(TaskAppModule_ProvideImageHelperFactory.create(taskAppModuleParam, provideGsonProvider));
    // The push handler draws on ten providers, all assigned above. It is shared by injectTaskApp
    // and injectMessagingService, so the application object and the messaging service receive the
    // same handler.
    this.providePushHandlerProvider = DoubleCheck.provider(NotificationModule_ProvidePushHandlerFactory.create(notificationModuleParam, provideNotificationHelperProvider, provideSchedulersProvider, provideTicketRepoProvider, provideCategoryRepoProvider, provideLastUpdateRepoProvider, provideUserRepoProvider, provideProfileRepoProvider, provideSettingsRepoProvider, provideEventHelperProvider, provideImageHelperProvider));
    this.provideLogDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideLogDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    // The task tree reads the log DAO assigned on the previous line plus the shared schedulers,
    // and is reached only through injectTaskApp.
    this.provideTaskTreeProvider = DoubleCheck.provider(AnalyticsModule_ProvideTaskTreeFactory.create(analyticsModuleParam, provideLogDaoProvider, provideSchedulersProvider));
    // Network chain: the interceptor depends on the user repository, the HTTP client on the
    // interceptor, and the API provider on both the user repository and the client, so these three
    // lines must stay in this order.
    this.provideInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideInterceptorFactory.create(networkModuleParam, provideUserRepoProvider));
    this.provideHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(networkModuleParam, provideInterceptorProvider));
    this.provideApiProvider = DoubleCheck.provider(NetworkModule_ProvideApiProviderFactory.create(networkModuleParam, provideUserRepoProvider, provideHttpClientProvider));
    this.provideTrackPointDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideTrackPointDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideTrackPointRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideTrackPointRepoFactory.create(globalRepoModuleParam, provideTrackPointDaoProvider));
    this.provideMetadataDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideMetadataDaoFactory.create(databaseModuleParam, provideDatabaseProvider));
    this.provideMetadataRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideMetadataRepoFactory.create(globalRepoModuleParam, provideMetadataDaoProvider));
    // Optimization needs nothing beyond its module but must be assigned before the exchange
    // handler, its only consumer here.
    this.provideOptimizationProvider = DoubleCheck.provider(TaskServiceModule_ProvideOptimizationFactory.create(taskServiceModuleParam));
    // The exchange handler takes twelve providers, including the API provider and eight
    // repositories. It is reached only through the task service interactor below.
    this.provideExchangeHandlerProvider = DoubleCheck.provider(TaskServiceModule_ProvideExchangeHandlerFactory.create(taskServiceModuleParam, provideApiProvider, provideSettingsRepoProvider, provideLastUpdateRepoProvider, provideCategoryRepoProvider, provideTicketRepoProvider, provideTrackPointRepoProvider, provideMetadataRepoProvider, provideProfileRepoProvider, provideUserRepoProvider, provideImageHelperProvider, provideEventHelperProvider, provideOptimizationProvider));
    // Built from the context rather than a DAO. It is assigned here because the interactor on the
    // next line needs it, and it is also exposed through locationRepo().
    this.provideLocationRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideLocationRepoFactory.create(globalRepoModuleParam, provideApplicationContextProvider));
    this.provideTaskServiceInteractorProvider = DoubleCheck.provider(TaskServiceModule_ProvideTaskServiceInteractorFactory.create(taskServiceModuleParam, provideExchangeHandlerProvider, provideLocationRepoProvider, provideUserRepoProvider, provideProfileRepoProvider, provideTicketRepoProvider, provideCategoryRepoProvider, provideSettingsRepoProvider, provideEventHelperProvider));
    // The presenter ends the service chain: presenter, interactor, exchange handler, API provider,
    // HTTP client, interceptor, user repository. Injecting TaskService is the only path that
    // builds it.
    this.provideTaskServicePresenterProvider = DoubleCheck.provider(TaskServiceModule_ProvideTaskServicePresenterFactory.create(taskServiceModuleParam, provideTaskServiceInteractorProvider, provideSchedulersProvider));
    this.provideResourceProvider = DoubleCheck.provider(TaskAppModule_ProvideResourceProviderFactory.create(taskAppModuleParam));
    // The error handler takes the resource provider assigned on the line above.
    this.provideErrorHandlerProvider = DoubleCheck.provider(TaskAppModule_ProvideErrorHandlerFactory.create(taskAppModuleParam, provideResourceProvider));
    this.provideRateAppHelperProvider = DoubleCheck.provider(TaskAppModule_ProvideRateAppHelperFactory.create(taskAppModuleParam));
    this.provideSettingsProvider = DoubleCheck.provider(TaskAppModule_ProvideSettingsFactory.create(taskAppModuleParam));
    // The log repository and the task tree receive the same log DAO provider, so both use one DAO
    // instance.
    this.provideLogRepoProvider = DoubleCheck.provider(GlobalRepoModule_ProvideLogRepoFactory.create(globalRepoModuleParam, provideLogDaoProvider));
    // The data cleaner receives the same cached repository and API provider wrappers as every
    // other consumer, so it works on the very instances the accessors return.
    this.provideDataCleanerProvider = DoubleCheck.provider(GlobalRepoModule_ProvideDataCleanerFactory.create(globalRepoModuleParam, provideUserRepoProvider, provideSettingsRepoProvider, provideLastUpdateRepoProvider, provideTicketRepoProvider, provideCategoryRepoProvider, provideProfileRepoProvider, provideTrackPointRepoProvider, provideMetadataRepoProvider, provideApiProvider));
    // The router and the navigator holder each come from their own dependency-free module factory
    // and are cached separately.
    this.provideRouterProvider = DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(navigationModuleParam));
    this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(navigationModuleParam));
  }

  /**
   * Accessors like this one only call get() on a cached provider. The first call builds the object
   * and any missing dependencies, later calls return the same object, so callers never get a fresh
   * instance.
   */
  @Override
  public ApiProvider apiProvider() {
    return provideApiProvider.get();
  }

  @Override
  public CategoryRepository categoryRepo() {
    return provideCategoryRepoProvider.get();
  }

  @Override
  public DataCleaner dataCleaner() {
    return provideDataCleanerProvider.get();
  }

  @Override
  public ErrorHandler errorHandler() {
    return provideErrorHandlerProvider.get();
  }

  @Override
  public EventHelper eventHelper() {
    return provideEventHelperProvider.get();
  }

  @Override
  public ImageHelper imageHelper() {
    return provideImageHelperProvider.get();
  }

  @Override
  public LastUpdateRepository lastUpdateRepo() {
    return provideLastUpdateRepoProvider.get();
  }

  @Override
  public NewLocationRepository locationRepo() {
    return provideLocationRepoProvider.get();
  }

  @Override
  public LogRepository logRepo() {
    return provideLogRepoProvider.get();
  }

  @Override
  public MetadataRepository metadataRepo() {
    return provideMetadataRepoProvider.get();
  }

  @Override
  public NavigatorHolder navigatorHolder() {
    return provideNavigatorHolderProvider.get();
  }

  @Override
  public NotificationHelper notificationHelper() {
    return provideNotificationHelperProvider.get();
  }

  @Override
  public ProfileRepository profileRepo() {
    return provideProfileRepoProvider.get();
  }

  @Override
  public RateAppHelper rateAppHelper() {
    return provideRateAppHelperProvider.get();
  }

  @Override
  public ResourceProvider resourceProvider() {
    return provideResourceProvider.get();
  }

  @Override
  public TaskRouter router() {
    return provideRouterProvider.get();
  }

  @Override
  public SchedulerProvider schedulers() {
    return provideSchedulersProvider.get();
  }

  /**
   * This Settings comes from TaskAppModule and is a different binding from the SettingsRepository
   * returned by settingsRepo().
   */
  @Override
  public Settings settings() {
    return provideSettingsProvider.get();
  }

  @Override
  public SettingsRepository settingsRepo() {
    return provideSettingsRepoProvider.get();
  }

  @Override
  public TicketRepository ticketRepo() {
    return provideTicketRepoProvider.get();
  }

  @Override
  public TrackPointRepository trackPointRepo() {
    return provideTrackPointRepoProvider.get();
  }

  @Override
  public UserRepository userRepo() {
    return provideUserRepoProvider.get();
  }

  /**
   * Fills the messaging service's three members. The push handler and schedulers are the shared
   * cached instances, while messagingInteractor() constructs a new interactor on every call.
   */
  private MessagingService injectMessagingService(MessagingService instance) {
    MessagingService_MembersInjector.injectPushHandler(instance, providePushHandlerProvider.get());
    MessagingService_MembersInjector.injectSchedulerProvider(instance, provideSchedulersProvider.get());
    MessagingService_MembersInjector.injectMessagingInteractor(instance, messagingInteractor());
    return instance;
  }

  /**
   * Populates seven members of the application object. The first injection triggers construction
   * of, among others, the push handler's whole dependency set (including the database) and the
   * task tree.
   */
  private TaskApp injectTaskApp(TaskApp instance) {
    TaskApp_MembersInjector.injectDatabaseVersionRepository(instance, provideDbVersionRepoProvider.get());
    TaskApp_MembersInjector.injectUserRepository(instance, provideUserRepoProvider.get());
    TaskApp_MembersInjector.injectLastUpdateRepository(instance, provideLastUpdateRepoProvider.get());
    TaskApp_MembersInjector.injectSettingsRepository(instance, provideSettingsRepoProvider.get());
    TaskApp_MembersInjector.injectPushHandler(instance, providePushHandlerProvider.get());
    TaskApp_MembersInjector.injectEventHelper(instance, provideEventHelperProvider.get());
    TaskApp_MembersInjector.injectTaskTree(instance, provideTaskTreeProvider.get());
    return instance;
  }

  /**
   * Gives the task service its presenter, which on first use pulls in the interactor, exchange
   * handler and network chain. The notification helper is the instance shared with the push
   * handler.
   */
  private TaskService injectTaskService(TaskService instance) {
    TaskService_MembersInjector.injectPresenter(instance, provideTaskServicePresenterProvider.get());
    TaskService_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
    return instance;
  }

  /**
   * Not cached: each call builds a new interactor from the four shared singletons. Separate
   * messaging service injections therefore get distinct interactors over the same API provider and
   * repositories.
   */
  private MessagingInteractor messagingInteractor() {
    return new MessagingInteractor(provideApiProvider.get(), provideSettingsRepoProvider.get(), provideUserRepoProvider.get(), provideEventHelperProvider.get());
  }

  /**
   * Injection mutates the passed object in place; the helper's return value is ignored because it
   * is the same reference.
   */
  @Override
  public void inject(TaskApp taskApp) {
    injectTaskApp(taskApp);
  }

  @Override
  public void inject(TaskService taskService) {
    injectTaskService(taskService);
  }

  @Override
  public void inject(MessagingService messagingService) {
    injectMessagingService(messagingService);
  }

  /**
   * Collects module instances. Only TaskAppModule is mandatory; build() fills every other missing
   * module with a new no-arg instance.
   */
  public static final class Builder {
    /**
     * Stays null until taskAppModule() is called, and build() rejects that null case.
     */
    private TaskAppModule taskAppModule;

    private DatabaseModule databaseModule;

    private GlobalRepoModule globalRepoModule;

    private NotificationModule notificationModule;

    private NetworkModule networkModule;

    private AnalyticsModule analyticsModule;

    private NavigationModule navigationModule;

    private TaskServiceModule taskServiceModule;

    private Builder() {
    }

    /**
     * Each call creates a component with fresh provider caches. Defaulted modules are stored back
     * into the builder fields, so a second build() on the same builder reuses those module objects
     * but still yields separate singletons.
     */
    public TaskAppComponent build() {
      // Throws IllegalStateException naming TaskAppModule when it was never set, since no default
      // exists for it.
      Preconditions.checkBuilderRequirement(taskAppModule, TaskAppModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (globalRepoModule == null) {
        this.globalRepoModule = new GlobalRepoModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (taskServiceModule == null) {
        this.taskServiceModule = new TaskServiceModule();
      }
      return new DaggerTaskAppComponent(taskAppModule, databaseModule, globalRepoModule, notificationModule, networkModule, analyticsModule, navigationModule, taskServiceModule);
    }

    /**
     * Setters fail fast with NullPointerException on null, so build() never receives an explicitly
     * null module. A supplied module replaces the default instance build() would otherwise create.
     */
    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Objects.requireNonNull(notificationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Objects.requireNonNull(analyticsModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Objects.requireNonNull(navigationModule);
      return this;
    }

    public Builder taskServiceModule(TaskServiceModule taskServiceModule) {
      this.taskServiceModule = Objects.requireNonNull(taskServiceModule);
      return this;
    }

    /**
     * The one required setter: without this call, build() throws.
     */
    public Builder taskAppModule(TaskAppModule taskAppModule) {
      this.taskAppModule = Objects.requireNonNull(taskAppModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Objects.requireNonNull(databaseModule);
      return this;
    }

    public Builder globalRepoModule(GlobalRepoModule globalRepoModule) {
      this.globalRepoModule = Objects.requireNonNull(globalRepoModule);
      return this;
    }
  }
}
