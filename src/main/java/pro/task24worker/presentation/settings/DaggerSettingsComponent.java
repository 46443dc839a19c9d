/*
 * Wires the settings-screen object graph from a SettingsModule and the application-level
 * TaskAppComponent. initialize sets up the providers once. App-wide values (repositories, cleaner,
 * event helper, router, schedulers) are read through small adapter classes that ask
 * TaskAppComponent on every get. The device helper, interactor and presenter are wrapped in
 * DoubleCheck, so each is created once per component and then reused. inject(SettingsActivity)
 * copies the navigator holder and router straight from the app component, and
 * inject(SettingsFragment) hands over the cached presenter.
 */
package pro.task24worker.presentation.settings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.utils.autostart.SpecificDeviceHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.rx.SchedulerProvider;
import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.internal.DoubleCheck;

public final class DaggerSettingsComponent implements SettingsComponent {
    private Provider<DataCleaner> dataCleanerProvider;
    private Provider<EventHelper> eventHelperProvider;
    private Provider<SettingsInteractor> provideInteractorProvider;
    private Provider<SettingsPresenter> providePresenterProvider;
    private Provider<SpecificDeviceHelper> provideSpecificDeviceHelperProvider;
    private Provider<TaskRouter> routerProvider;
    private Provider<SchedulerProvider> schedulersProvider;
    private Provider<SettingsRepository> settingsRepoProvider;
    /**
     * Held for activity injection, which reads the navigator holder and router from it directly
     * instead of through the providers.
     */
    private final TaskAppComponent taskAppComponent;
    private Provider<UserRepository> userRepoProvider;

    /**
     * Both setters must be called before build, in either order. Passing null to either fails at
     * once with NullPointerException.
     */
    public static final class Builder {
        private SettingsModule settingsModule;
        private TaskAppComponent taskAppComponent;

        public Builder settingsModule(SettingsModule settingsModule) {
            Objects.requireNonNull(settingsModule);
            this.settingsModule = settingsModule;
            return this;
        }

        public Builder taskAppComponent(TaskAppComponent taskAppComponent) {
            Objects.requireNonNull(taskAppComponent);
            this.taskAppComponent = taskAppComponent;
            return this;
        }

        private Builder() {
        }

        /**
         * A missing module or app component makes checkBuilderRequirement throw
         * IllegalStateException naming the class, so no half-built component is returned.
         */
        public SettingsComponent build() {
            Preconditions.checkBuilderRequirement(this.settingsModule, SettingsModule.class);
            Preconditions.checkBuilderRequirement(this.taskAppComponent, TaskAppComponent.class);
            return new DaggerSettingsComponent(this.settingsModule, this.taskAppComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private so construction goes only through Builder, which has already checked both arguments.
     */
    private DaggerSettingsComponent(SettingsModule settingsModule, TaskAppComponent taskAppComponent) {
        this.taskAppComponent = taskAppComponent;
        initialize(settingsModule, taskAppComponent);
    }

    /**
     * Order matters here. Each factory receives the provider objects held at the moment it is
     * created. So the repository, cleaner, event helper and device-helper providers are assigned
     * before the interactor factory, and the interactor, router and scheduler providers before the
     * presenter factory.
     */
    private void initialize(SettingsModule settingsModule, TaskAppComponent taskAppComponent) {
        this.userRepoProvider = new pro_task24worker_di_TaskAppComponent_userRepo(taskAppComponent);
        this.settingsRepoProvider = new pro_task24worker_di_TaskAppComponent_settingsRepo(taskAppComponent);
        this.dataCleanerProvider = new pro_task24worker_di_TaskAppComponent_dataCleaner(taskAppComponent);
        this.eventHelperProvider = new pro_task24worker_di_TaskAppComponent_eventHelper(taskAppComponent);
        // DoubleCheck caches the first helper built from the module, so one SpecificDeviceHelper
        // is shared per component.
        Provider<SpecificDeviceHelper> specificDeviceHelperProvider = DoubleCheck.provider(SettingsModule_ProvideSpecificDeviceHelperFactory.create(settingsModule));
        this.provideSpecificDeviceHelperProvider = specificDeviceHelperProvider;
        // The interactor is cached the same way, so the presenter always receives the same
        // interactor instance.
        this.provideInteractorProvider = DoubleCheck.provider(SettingsModule_ProvideInteractorFactory.create(settingsModule, this.userRepoProvider, this.settingsRepoProvider, this.dataCleanerProvider, this.eventHelperProvider, specificDeviceHelperProvider));
        this.routerProvider = new pro_task24worker_di_TaskAppComponent_router(taskAppComponent);
        pro_task24worker_di_TaskAppComponent_schedulers schedulerProviderFactory = new pro_task24worker_di_TaskAppComponent_schedulers(taskAppComponent);
        this.schedulersProvider = schedulerProviderFactory;
        // The presenter is built on the first fragment injection, and later fragment injections
        // through this component reuse it.
        this.providePresenterProvider = DoubleCheck.provider(SettingsModule_ProvidePresenterFactory.create(settingsModule, this.provideInteractorProvider, this.routerProvider, schedulerProviderFactory));
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity settingsActivity) {
        // Each call asks the app component again. A null holder fails before any field is set; a
        // null router fails after the holder is already assigned.
        NavigatorHolder navigatorHolder = this.taskAppComponent.navigatorHolder();
        Objects.requireNonNull(navigatorHolder, "Cannot return null from a non-@Nullable component method");
        SettingsActivity_MembersInjector.injectNavigatorHolder(settingsActivity, navigatorHolder);
        TaskRouter router = this.taskAppComponent.router();
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        SettingsActivity_MembersInjector.injectRouter(settingsActivity, router);
        return settingsActivity;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
        // get() on the DoubleCheck provider builds the presenter on first use and returns that
        // same object afterwards.
        SettingsFragment_MembersInjector.injectPresenter(settingsFragment, this.providePresenterProvider.get());
        return settingsFragment;
    }

    /**
     * Adapter from a TaskAppComponent accessor to a Provider, with no caching. Each get asks the
     * app component again and throws NullPointerException with the given message if it returns
     * null. The five classes below follow the same pattern for the router, event helper, cleaner,
     * settings repository and user repository.
     */
    public static final class pro_task24worker_di_TaskAppComponent_schedulers implements Provider<SchedulerProvider> {
        private final TaskAppComponent taskAppComponent;

        public pro_task24worker_di_TaskAppComponent_schedulers(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public SchedulerProvider get() {
            SchedulerProvider schedulers = this.taskAppComponent.schedulers();
            Objects.requireNonNull(schedulers, "Cannot return null from a non-@Nullable component method");
            return schedulers;
        }
    }

    public static final class pro_task24worker_di_TaskAppComponent_router implements Provider<TaskRouter> {
        private final TaskAppComponent taskAppComponent;

        public pro_task24worker_di_TaskAppComponent_router(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public TaskRouter get() {
            TaskRouter router = this.taskAppComponent.router();
            Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
            return router;
        }
    }

    public static final class pro_task24worker_di_TaskAppComponent_eventHelper implements Provider<EventHelper> {
        private final TaskAppComponent taskAppComponent;

        public pro_task24worker_di_TaskAppComponent_eventHelper(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public EventHelper get() {
            EventHelper eventHelper = this.taskAppComponent.eventHelper();
            Objects.requireNonNull(eventHelper, "Cannot return null from a non-@Nullable component method");
            return eventHelper;
        }
    }

    public static final class pro_task24worker_di_TaskAppComponent_dataCleaner implements Provider<DataCleaner> {
        private final TaskAppComponent taskAppComponent;

        public pro_task24worker_di_TaskAppComponent_dataCleaner(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public DataCleaner get() {
            DataCleaner dataCleaner = this.taskAppComponent.dataCleaner();
            Objects.requireNonNull(dataCleaner, "Cannot return null from a non-@Nullable component method");
            return dataCleaner;
        }
    }

    public static final class pro_task24worker_di_TaskAppComponent_settingsRepo implements Provider<SettingsRepository> {
        private final TaskAppComponent taskAppComponent;

        public pro_task24worker_di_TaskAppComponent_settingsRepo(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public SettingsRepository get() {
            SettingsRepository settingsRepo = this.taskAppComponent.settingsRepo();
            Objects.requireNonNull(settingsRepo, "Cannot return null from a non-@Nullable component method");
            return settingsRepo;
        }
    }

    public static final class pro_task24worker_di_TaskAppComponent_userRepo implements Provider<UserRepository> {
        private final TaskAppComponent taskAppComponent;

        public pro_task24worker_di_TaskAppComponent_userRepo(TaskAppComponent taskAppComponent) {
            this.taskAppComponent = taskAppComponent;
        }

        @Override
        public UserRepository get() {
            UserRepository userRepo = this.taskAppComponent.userRepo();
            Objects.requireNonNull(userRepo, "Cannot return null from a non-@Nullable component method");
            return userRepo;
        }
    }
}
