/*
 * Declares the entry points of the app's dependency graph: three inject methods that fill in the
 * members of objects built elsewhere, and no-argument accessors that hand out utilities,
 * repositories and helpers. Callers get an implementation of this interface and then either pass
 * an object to an inject overload or pull a dependency directly. The interface holds no state
 * itself.
 */
package pro.task24worker.di;

import pro.task24worker.TaskApp;
import pro.task24worker.Settings;
import pro.task24worker.data.local.provider.ResourceProvider;
import pro.task24worker.data.local.repo.CategoryRepository;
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
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.service.fcm.MessagingService;
import pro.task24worker.service.task.TaskService;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

import com.github.terrakok.cicerone.NavigatorHolder;

public interface TaskAppComponent {

    /**
     * The overload is chosen at compile time from the argument's declared type, so the variable
     * passed in must be typed as one of these three classes.
     */
    void inject(TaskApp app);
    void inject(TaskService service);
    void inject(MessagingService messaging);

    // Utils
    Settings settings();
    /**
     * Accessors take no arguments, so each returned object must be buildable from what the graph
     * already holds. Whether two calls give the same instance is decided by the implementation,
     * not by this interface.
     */
    SchedulerProvider schedulers();
    ErrorHandler errorHandler();
    NavigatorHolder navigatorHolder();
    TaskRouter router();
    RateAppHelper rateAppHelper();

    // Repos
    UserRepository userRepo();
    SettingsRepository settingsRepo();
    LastUpdateRepository lastUpdateRepo();
    TicketRepository ticketRepo();
    CategoryRepository categoryRepo();
    ProfileRepository profileRepo();
    NewLocationRepository locationRepo();
    TrackPointRepository trackPointRepo();
    MetadataRepository metadataRepo();
    LogRepository logRepo();

    // Helpers
    ApiProvider apiProvider();
    DataCleaner dataCleaner();
    ResourceProvider resourceProvider();
    EventHelper eventHelper();
    ImageHelper imageHelper();
    NotificationHelper notificationHelper();

}
