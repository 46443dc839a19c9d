/*
 * Supplies the main screen's objects: each provide method constructs one concrete implementation
 * from its arguments and returns it through its interface type. The three constructor values are
 * the module's only state. The context goes to the service starter and the permission helper,
 * while state and ticketId reach only the main presenter. Several outputs feed other methods here:
 * the ServiceStarter goes into provideInteractor, the MainInteractor and PermissionHelper go into
 * providePresenter, and the DrawerInteractor goes into provideDrawerPresenter, so whatever wires
 * them must build those first.
 */
package pro.task24worker.presentation.main;

import android.content.Context;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.NewLocationRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.presentation.drawer.DrawerInteractor;
import pro.task24worker.presentation.drawer.DrawerInteractorImpl;
import pro.task24worker.presentation.drawer.DrawerPresenter;
import pro.task24worker.presentation.drawer.DrawerPresenterImpl;
import pro.task24worker.service.ServiceStarter;
import pro.task24worker.service.ServiceStarterImpl;
import pro.task24worker.service.fcm.MessagingInteractor;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.cleaner.DataCleaner;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.permission.PermissionHelper;
import pro.task24worker.utils.permission.PermissionHelperImpl;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class MainModule {
    private final Context context;
    /**
     * Passed unchanged to MainPresenterImpl together with ticketId; the module neither checks nor
     * reads either value.
     */
    private final int state;
    private final String ticketId;

    /**
     * All three arguments are stored as given, with no null or range checks.
     */
    public MainModule(Context context, int state, String ticketId) {
        super();
        this.context = context;
        this.state = state;
        this.ticketId = ticketId;
    }

    @PerScreen
    public final ServiceStarter provideServiceStarter() {
        return new ServiceStarterImpl(this.context);
    }

    @PerScreen
    public final PermissionHelper providePermissionHelper(EventHelper eventHelper) {
        return new PermissionHelperImpl(this.context, eventHelper);
    }

    @PerScreen
    public final MainInteractor provideInteractor(ApiProvider apiProvider, UserRepository userRepository, SettingsRepository settingsRepository, LastUpdateRepository lastUpdateRepository, NewLocationRepository locationRepository, ServiceStarter serviceStarter, DataCleaner dataCleaner, EventHelper eventHelper, RateAppHelper rateAppHelper) {
        return new MainInteractorImpl(apiProvider, userRepository, settingsRepository, lastUpdateRepository, locationRepository, serviceStarter, dataCleaner, eventHelper, rateAppHelper);
    }

    @PerScreen
    public final MainPresenter providePresenter(MainInteractor interactor, MessagingInteractor messagingInteractor, SchedulerProvider schedulerProvider, TaskRouter router, PermissionHelper permissionHelper, ErrorHandler errorHandler) {
        return new MainPresenterImpl(interactor, messagingInteractor, schedulerProvider, router, this.state, this.ticketId, permissionHelper, errorHandler);
    }

    @PerScreen
    public final DrawerPresenter provideDrawerPresenter(DrawerInteractor interactor, SchedulerProvider schedulerProvider, ErrorHandler errorHandler) {
        return new DrawerPresenterImpl(interactor, schedulerProvider, errorHandler);
    }

    @PerScreen
    public final DrawerInteractor provideDrawerInteractor(CategoryRepository categoryRepository, TicketRepository ticketRepository, ProfileRepository profileRepository, UserRepository userRepository, SettingsRepository settingsRepository, LastUpdateRepository lastUpdateRepository, EventHelper eventHelper) {
        return new DrawerInteractorImpl(categoryRepository, ticketRepository, profileRepository, userRepository, settingsRepository, lastUpdateRepository, eventHelper);
    }
}
