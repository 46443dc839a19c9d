/*
 * Carries the ticket id for one cancel screen and builds that screen's interactor and presenter.
 * provideInteractor combines the remote API with the ticket and profile repositories.
 * providePresenter hands the interactor, schedulers, router and error handler to
 * CancelPresenterImpl along with the stored ticket id. Each method creates a new object per call;
 * reuse within a screen comes from the component caching the results.
 */
package pro.task24worker.presentation.ticket.cancel;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.di.PerScreen;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.ErrorHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class CancelModule {
   private final String ticketId;

   /**
    * The id is fixed at construction, so a new module is needed for each ticket.
    */
   public CancelModule(String ticketId) {
      Intrinsics.checkNotNullParameter(ticketId, "ticketId");
      this.ticketId = ticketId;
   }

   @PerScreen
   public final CancelInteractor provideInteractor(ApiProvider apiProvider, TicketRepository ticketRepository, ProfileRepository profileRepository) {
      Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
      Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
      Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
      return new CancelInteractorImpl(apiProvider, ticketRepository, profileRepository);
   }

   @PerScreen
   public final CancelPresenter providePresenter(CancelInteractor interactor, SchedulerProvider schedulerProvider, TaskRouter router, ErrorHandler errorHandler) {
      Intrinsics.checkNotNullParameter(interactor, "interactor");
      Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
      Intrinsics.checkNotNullParameter(router, "router");
      Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
      return new CancelPresenterImpl(interactor, schedulerProvider, this.ticketId, router, errorHandler);
   }
}
