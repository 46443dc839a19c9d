/*
 * Builds the completion screen's interactor and presenter, and holds the ticket id given at
 * construction so it can be handed to the presenter. provideInteractor wraps the shared API,
 * repositories and rate-app helper in a CompleteInteractorImpl. providePresenter combines that
 * interactor with the schedulers, router and error handler.
 */
package pro.task24worker.presentation.ticket.complete;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class CompleteModule {

    /**
     * Used only by providePresenter; the interactor is built without it.
     */
    private final String ticketId;

    public CompleteModule(String ticketId) {
        this.ticketId = ticketId;
    }

    @PerScreen
    public final CompleteInteractor provideInteractor(ApiProvider apiProvider,
                                         TicketRepository ticketRepository,
                                         ProfileRepository profileRepository,
                                         RateAppHelper rateAppHelper) {
        return new CompleteInteractorImpl(apiProvider, ticketRepository, profileRepository, rateAppHelper);
    }

    @PerScreen
    public final CompletePresenter providePresenter(CompleteInteractor interactor,
                                       SchedulerProvider schedulers,
                                       TaskRouter router,
                                       ErrorHandler errorHandler) {
        return new CompletePresenterImpl(interactor, schedulers, ticketId, router, errorHandler);
    }
}
