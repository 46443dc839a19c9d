/*
 * Holds the screen's arguments (category id, state, ticket id) and creates two per-screen objects:
 * an interactor from seven app-wide dependencies, and a presenter from that interactor, router,
 * schedulers and error handler plus the stored arguments. The two factory classes call these
 * methods. Each object is built once per component only because DaggerTicketComponent caches what
 * the factories return.
 */
package pro.task24worker.presentation.main.ticket;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class TicketModule {

    /**
     * These three fields are fixed at construction and passed unchanged to every presenter this
     * module creates.
     */
    private final String categoryId;
    private final int state;
    private final String ticketId;

    /**
     * categoryId and ticketId go through Intrinsics.f. state is a plain int and is stored unchecked.
     */
    public TicketModule(String categoryId, int state, String ticketId) {

        // Fails at construction on a null id, so providePresenter never forwards a null id.
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        this.categoryId = categoryId;
        this.state = state;
        this.ticketId = ticketId;
    }

    @PerScreen
    public final TicketInteractor provideInteractor(CategoryRepository categoryRepository,
                                                    SettingsRepository settingsRepository,
                                                    TicketRepository ticketRepository,
                                                    ProfileRepository profileRepository,
                                                    UserRepository userRepository,
                                                    NotificationHelper notificationHelper,
                                                    EventHelper eventHelper) {
        // Null checks on every dependency. When called through the factory, each provider has
        // already refused null, so these only fire on direct calls.
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(notificationHelper, "notificationHelper");
        Intrinsics.checkNotNullParameter(eventHelper, "eventHelper");
        // Returns a new object on each call; the one-per-screen sharing comes from DoubleCheck in
        // the component, not from this method.
        return new TicketInteractorImpl(categoryRepository, settingsRepository, ticketRepository, profileRepository, userRepository, notificationHelper, eventHelper);
    }

    @PerScreen
    public final TicketPresenter providePresenter(TicketInteractor interactor,
                                                  TaskRouter router,
                                                  SchedulerProvider schedulerProvider,
                                                  ErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        // Constructor order is interactor, router, schedulers, then categoryId, state, ticketId,
        // then errorHandler; swapping categoryId and ticketId would still compile, since both are
        // Strings.
        return new TicketPresenterImpl(interactor, router, schedulerProvider, categoryId, state, ticketId, errorHandler);
    }

}
