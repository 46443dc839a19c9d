/*
 * Supplies the notes screen's interactor and presenter, and carries the ticket id the presenter is
 * built with. The id is fixed when the module is created, so each component built from one module
 * serves one ticket. provideInteractor builds a NotesInteractorImpl from the repositories and the
 * API provider. providePresenter builds a NotesPresenterImpl from that interactor plus app-level
 * services. Both methods are marked per screen.
 */
package pro.task24worker.presentation.ticket.notes;

import kotlin.jvm.internal.Intrinsics;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class NotesModule {
    private final String ticketId;

    public NotesModule(String ticketId) {
        // A null id is rejected here, when the module is constructed, before any component can use
        // it.
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        this.ticketId = ticketId;
    }

    /**
     * Returns a new instance on each call. Reuse comes from the DoubleCheck wrapper in
     * DaggerNotesComponent, not from this method.
     */
    @PerScreen
    public final NotesInteractor provideInteractor(TicketRepository ticketRepository,
                                                   ProfileRepository profileRepository,
                                                   SettingsRepository settingsRepository,
                                                   ApiProvider apiProvider) {
        Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
        
        return new NotesInteractorImpl(ticketRepository, profileRepository, settingsRepository, apiProvider);
    }

    @PerScreen
    public final NotesPresenter providePresenter(NotesInteractor interactor,
                                                 SchedulerProvider schedulerProvider,
                                                 TaskRouter router,
                                                 ErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        
        // ticketId goes third, between the scheduler provider and the router; keep that order if
        // the constructor changes.
        return new NotesPresenterImpl(interactor, schedulerProvider, ticketId, router, errorHandler);
    }
}
