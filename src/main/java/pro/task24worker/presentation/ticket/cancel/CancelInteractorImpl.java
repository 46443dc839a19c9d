/*
 * Sends a ticket cancellation to the remote task API and stores what the server returns.
 * cancelTicket builds the request, unwraps the response data and hands the CancelTicketResult to
 * processCancelResult. That method first updates the ticket repository with the returned tickets
 * and then saves the returned profile. The String emitted by cancelTicket comes from the shared
 * data-wrapper helper once that local work is wired in.
 */
package pro.task24worker.presentation.ticket.cancel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.method.CancelTicketMethod;
import pro.task24worker.data.remote.model.payload.TicketPayload;
import pro.task24worker.data.remote.model.payload.Tickets;
import pro.task24worker.data.remote.model.result.CancelTicketResult;
import pro.task24worker.utils.ext.ExtDataWrapperKt;
import pro.task24worker.utils.ext.ExtResponseKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CancelInteractorImpl implements CancelInteractor {
   private final ApiProvider apiProvider;
   private final TicketRepository ticketRepository;
   private final ProfileRepository profileRepository;

   public CancelInteractorImpl(ApiProvider apiProvider, TicketRepository ticketRepository, ProfileRepository profileRepository) {
      Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
      Intrinsics.checkNotNullParameter(ticketRepository, "ticketRepository");
      Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
      this.apiProvider = apiProvider;
      this.ticketRepository = ticketRepository;
      this.profileRepository = profileRepository;
   }

   /**
    * andThen subscribes to the profile save only after the ticket update completes; if the update
    * fails, the profile is not saved and the error propagates to the caller.
    */
   private final Completable processCancelResult(CancelTicketResult result) {
      return this.updateTickets(result.getTickets()).andThen(this.profileRepository.save(result.getProfile()));
   }

   /**
    * Converts each TicketPayload into a TicketEntity and passes the list to the repository
    * together with the deleted entries from the same payload.
    */
   private final Completable updateTickets(Tickets tickets) {
      Iterable items;
      List ticketEntities;
      // A null Tickets or a null item list falls through to an empty list instead of failing. getDeleted()
      // is passed as null only when tickets itself is null.
      if (tickets != null && (items = tickets.getItems()) != null) {
         // collectionSizeOrDefault sizes the list to the item count when items is a Collection and
         // otherwise starts it at 10; for example three payloads give a list of capacity three
         // holding three entities.
         ArrayList entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
         ticketEntities = entities;
         for (TicketPayload payload : (Iterable<TicketPayload>) items) {
            entities.add(new TicketEntity(payload));
         }
      } else {
         ticketEntities = CollectionsKt.emptyList();
      }

      return this.ticketRepository.update(ticketEntities, tickets != null ? tickets.getDeleted() : null);
   }

   @Override
   public Single<String> cancelTicket(String ticketId, int reasonType, String reasonText, Float rating) {
      // Only ticketId and reasonText are checked; rating may be null and goes into the request as
      // is.
      Intrinsics.checkNotNullParameter(ticketId, "ticketId");
      Intrinsics.checkNotNullParameter(reasonText, "reasonText");
      // reasonType is sent as its decimal string, so REASON_TYPE_CANCEL (2) becomes "2".
      CancelTicketMethod.Request request = new CancelTicketMethod.Request(ticketId, String.valueOf(reasonType), reasonText, rating);
      Single extracted = ExtResponseKt.extractData(this.apiProvider.taskApi().cancelTicket(request));

      // Stores the returned tickets and profile, then passes the first message on. Throws
      // ClassCastException if the wrapper holds anything other than a CancelTicketResult.
      return ExtDataWrapperKt.processDataAndReturnMessage(extracted, "",
            data -> CancelInteractorImpl.this.processCancelResult((CancelTicketResult) data));
   }
}
