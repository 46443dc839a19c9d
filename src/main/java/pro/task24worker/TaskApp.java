/*
 * Sets up the application process when Android creates it. onCreate stores the object in a static
 * field for instance(), builds the Dagger component and has it fill the public repository and
 * helper fields. It then uses those fields to plant loggers and run the two version checks, and
 * finally registers RxPaparazzo and the lifecycle callbacks. Injection has to come first, since
 * every later step reads an injected field. The getters and setters only read and write the same
 * fields that injection sets.
 */
package pro.task24worker;

import android.app.Application;

import timber.log.Timber;

import pro.task24worker.data.local.repo.DatabaseVersionRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.DaggerTaskAppComponent;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.di.module.TaskAppModule;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.log.CrashlyticsTree;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.notification.PushHandler;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;

/**
 * [TaskApp] is the initialization point of the current application.
 *
 * 1) Init dagger dependencies.
 * 2) Check app and database versions (reset token and last update data if needed)
 * 3) Configure logging and { TaskTree }.
 */
public final class TaskApp extends Application {
    /**
     * Set as the first step of onCreate and never cleared, so instance() returns null until
     * onCreate runs.
     */
    private static TaskApp instance;
    public static final Companion Companion = new Companion();

    public TaskAppComponent taskAppComponent;

    // Injectors
    public DatabaseVersionRepository databaseVersionRepository;
    public UserRepository userRepository;
    public LastUpdateRepository lastUpdateRepository;
    public SettingsRepository settingsRepository;
    public PushHandler pushHandler;
    public EventHelper eventHelper;
    public TaskTree taskTree;

    public static final synchronized TaskApp instance() {
        return Companion.instance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        TaskAppComponent taskAppComponent = DaggerTaskAppComponent.builder()
                .taskAppModule(new TaskAppModule(this))
                .build();
        this.taskAppComponent = taskAppComponent;

        // Fills the repository, handler and tree fields. initLogging and both version checks
        // dereference them, so moving those calls above this line would fail with a
        // NullPointerException.
        taskAppComponent.inject(this);
        initLogging();
        // The app version check runs before the database check. When both fire on the same start,
        // the last-update data is cleared twice, which gives the same result as clearing it once.
        checkAppVersion();
        checkDatabaseVersion();

        // Registers RxPaparazzo with a file provider authority built from the package name plus
        // ".provider".
        RxPaparazzo.register(this)
                .withFileProviderAuthority(getPackageName() + ".provider");
        // The single shared callback object then receives the lifecycle events of every activity
        // in this process.
        registerActivityLifecycleCallbacks(TaskAppLifeCycleCallbacks.INSTANCE);
    }

    private void initLogging(){
        Timber.plant(CrashlyticsTree.INSTANCE);
        Timber.plant(taskTree);
        taskTree.clearIfNeeded();
    }

    private void checkAppVersion() {
        // Any stored version other than 176002 triggers the reset. For example, a stored 175000
        // saves 176002 and clears the token and the last-update data, so the next start sees a
        // match and skips the reset.
        if (176002 != userRepository.getVersion()) {
            userRepository.saveVersion(176002);
            settingsRepository.clearToken();
            lastUpdateRepository.clear();
        }
    }

    private void checkDatabaseVersion() {
        // Same pattern keyed on database version 8. Only the last-update data is cleared here, and
        // it is cleared before the new version is saved.
        if (8 != databaseVersionRepository.getVersion()) {
            lastUpdateRepository.clear();
            databaseVersionRepository.saveVersion(8);
        }
    }

    public final DatabaseVersionRepository getDatabaseVersionRepository() {
        return databaseVersionRepository;
    }

    public final EventHelper getEventHelper() {
        return eventHelper;
    }

    public final LastUpdateRepository getLastUpdateRepository() {
        return lastUpdateRepository;
    }

    public final PushHandler getPushHandler() {
        return pushHandler;
    }

    public final SettingsRepository getSettingsRepository() {
        return settingsRepository;
    }

    public final TaskAppComponent getTaskAppComponent() {
        return taskAppComponent;
    }

    public final TaskTree getTaskTree() {
        return taskTree;
    }

    public final UserRepository getUserRepository() {
        return userRepository;
    }

    public final void setDatabaseVersionRepository(DatabaseVersionRepository databaseVersionRepository) {
        this.databaseVersionRepository = databaseVersionRepository;
    }

    public final void setEventHelper(EventHelper eventHelper) {
        this.eventHelper = eventHelper;
    }

    public final void setLastUpdateRepository(LastUpdateRepository lastUpdateRepository) {
        this.lastUpdateRepository = lastUpdateRepository;
    }

    public final void setPushHandler(PushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public final void setSettingsRepository(SettingsRepository settingsRepository) {
        this.settingsRepository = settingsRepository;
    }

    public final void setTaskAppComponent(TaskAppComponent taskAppComponent) {
        this.taskAppComponent = taskAppComponent;
    }

    public final void setTaskTree(TaskTree taskTree) {
        this.taskTree = taskTree;
    }

    public final void setUserRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Holder whose synchronized instance() reads TaskApp's private static field;
     * TaskApp.instance() delegates here.
     */
    public static final class Companion {
        private Companion() {}

        public final synchronized TaskApp instance() {
            return TaskApp.instance;
        }
    }
}
