/*
 * Supplies the ticket info screen's objects. Screen-specific values (root view, saved state,
 * caller, toolbar helper, ticket id) are captured once at construction. App-level repositories,
 * router, schedulers and helpers arrive as method parameters. The generated component calls each
 * method at most once per component and reuses the result.
 */
package pro.task24worker.presentation.ticket;

import android.os.Bundle;
import android.view.View;

import pro.task24worker.data.local.repo.CategoryRepository;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.notification.NotificationHelper;
import pro.task24worker.utils.phone.Caller;
import pro.task24worker.utils.phone.PhoneHandler;
import pro.task24worker.utils.phone.PhoneHandlerImpl;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class TicketInfoModule {
    private final View view;
    /**
     * May be null; it is passed on unchanged to TicketViewImpl.
     */
    private final Bundle savedInstanceState;
    private final Caller caller;
    private final ToolbarHelper toolbarHelper;
    /**
     * The only place the presenter gets its ticket id from; it is fixed for the module's lifetime.
     */
    private final String ticketId;

    public TicketInfoModule(View view, Bundle savedInstanceState, Caller caller, ToolbarHelper toolbarHelper, String ticketId) {
        this.view = view;
        this.savedInstanceState = savedInstanceState;
        this.caller = caller;
        this.toolbarHelper = toolbarHelper;
        this.ticketId = ticketId;
    }

    @PerScreen
    public final TicketInfoInteractor provideInteractor(TicketRepository ticketRepository,
                                           CategoryRepository categoryRepository,
                                           ProfileRepository profileRepository,
                                           ApiProvider apiProvider,
                                           NotificationHelper notificationHelper) {
        // Uses only app-level inputs, so the interactor holds no screen state of its own.
        return new TicketInfoInteractorImpl(ticketRepository, categoryRepository, profileRepository, apiProvider, notificationHelper);
    }

    @PerScreen
    public final PhoneHandler providePhoneHandler(TaskRouter router, SchedulerProvider schedulerProvider) {
        // The PhoneHandlerImpl constructor takes schedulers before router, the reverse of this
        // method's parameters, plus the module's Caller.
        return new PhoneHandlerImpl(schedulerProvider, router, caller);
    }

    @PerScreen
    public final TicketInfoPresenter providePresenter(TicketInfoInteractor interactor, TaskRouter router, SchedulerProvider schedulerProvider,
                                         PhoneHandler phoneHandler, ErrorHandler errorHandler) {
        // The ticket id comes from the module, and the remaining inputs come from the component's
        // cached or app-level providers.
        return new TicketInfoPresenterImpl(interactor, router, schedulerProvider, ticketId, phoneHandler, errorHandler);
    }

    @PerScreen
    public final TicketView provideView() {
        // Ties the view implementation to the screen's root view, toolbar helper and possibly null
        // saved state.
        return new TicketViewImpl(view, toolbarHelper, savedInstanceState);
    }
}
