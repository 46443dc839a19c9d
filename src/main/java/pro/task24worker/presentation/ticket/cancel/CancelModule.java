package pro.task24worker.presentation.ticket.cancel;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import t8.f_2;

/**
 * Carries the ticket id for one cancel screen. The presenter gets the id from here, not from an
 * injected dependency.
 */
public final class CancelModule {
   private final String ticketId;

   public CancelModule(String ticketId) {
      f_2.f(ticketId, "ticketId");
      this.ticketId = ticketId;
   }

   @PerScreen
   public final CancelInteractor provideInteractor(ApiProvider apiProvider, TicketRepository ticketRepository, ProfileRepository profileRepository) {
      f_2.f(apiProvider, "apiProvider");
      f_2.f(ticketRepository, "ticketRepository");
      f_2.f(profileRepository, "profileRepository");
      return new CancelInteractorImpl(apiProvider, ticketRepository, profileRepository);
   }

   @PerScreen
   public final CancelPresenter providePresenter(CancelInteractor interactor, SchedulerProvider schedulerProvider, TaskRouter router, ErrorHandler errorHandler) {
      f_2.f(interactor, "interactor");
      f_2.f(schedulerProvider, "schedulerProvider");
      f_2.f(router, "router");
      f_2.f(errorHandler, "errorHandler");
      // Every presenter built by this module receives the same ticketId, the one given to the
      // constructor.
      return new CancelPresenterImpl(interactor, schedulerProvider, this.ticketId, router, errorHandler);
   }
}
