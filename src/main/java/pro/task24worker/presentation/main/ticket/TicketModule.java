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

import t8.f_2;

/**
 * Holds the screen arguments. Only the presenter receives them, while the interactor is built from
 * repositories alone.
 */
public final class TicketModule {

    private final String categoryId;
    private final int state;
    private final String ticketId;

    /**
     * categoryId and ticketId go through f_2.f. state is a plain int and is stored unchecked.
     */
    public TicketModule(String categoryId, int state, String ticketId) {

        f_2.f(categoryId, "categoryId");
        f_2.f(ticketId, "ticketId");
        this.categoryId = categoryId;
        this.state = state;
        this.ticketId = ticketId;
    }

    /**
     * Returns a new TicketInteractorImpl on every call. Any reuse depends on how the component
     * wraps this factory.
     */
    @PerScreen
    public final TicketInteractor provideInteractor(CategoryRepository categoryRepository,
                                                    SettingsRepository settingsRepository,
                                                    TicketRepository ticketRepository,
                                                    ProfileRepository profileRepository,
                                                    UserRepository userRepository,
                                                    NotificationHelper notificationHelper,
                                                    EventHelper eventHelper) {
        f_2.f(categoryRepository, "categoryRepository");
        f_2.f(settingsRepository, "settingsRepository");
        f_2.f(ticketRepository, "ticketRepository");
        f_2.f(profileRepository, "profileRepository");
        f_2.f(userRepository, "userRepository");
        f_2.f(notificationHelper, "notificationHelper");
        f_2.f(eventHelper, "eventHelper");
        return new TicketInteractorImpl(categoryRepository, settingsRepository, ticketRepository, profileRepository, userRepository, notificationHelper, eventHelper);
    }

    @PerScreen
    public final TicketPresenter providePresenter(TicketInteractor interactor,
                                                  TaskRouter router,
                                                  SchedulerProvider schedulerProvider,
                                                  ErrorHandler errorHandler) {
        f_2.f(interactor, "interactor");
        f_2.f(router, "router");
        f_2.f(schedulerProvider, "schedulerProvider");
        f_2.f(errorHandler, "errorHandler");
        // The arguments go in as interactor, router, schedulers, categoryId, state, ticketId,
        // errorHandler. Keep this order if the constructor changes.
        return new TicketPresenterImpl(interactor, router, schedulerProvider, categoryId, state, ticketId, errorHandler);
    }

}
