/*
 * Binds each interface return type to the implementation passed in, marking both bindings as
 * @PerScreen.
 */
package pro.task24worker.presentation.map;

import pro.task24worker.di.PerScreen;

public interface TicketMapModule {
    @PerScreen
    TicketMapPresenter providePresenter(
            TicketMapPresenterImpl presenter
    );

    @PerScreen
    TicketMapInteractor provideInteractor(
            TicketMapInteractorImpl interactor
    );
}
