/*
 * Sends a ticket-completion request to the remote task API and, on success, stores what the server
 * returns before emitting a message. completeTicket builds the request, extracts the response data
 * and hands the payload to processCompleteResult. processCompleteResult chains the ticket save,
 * the profile save and the rate-app step in that order. saveTickets turns the returned ticket
 * payloads into entities for the ticket repository. The four collaborators are fixed at
 * construction.
 */
package pro.task24worker.presentation.ticket.complete;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.task24worker.data.DataWrapper;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.TicketRepository;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.method.CompleteTicketMethod;
import pro.task24worker.data.remote.model.payload.TicketPayload;
import pro.task24worker.data.remote.model.payload.Tickets;
import pro.task24worker.data.remote.model.result.CompleteTicketResult;
import pro.task24worker.utils.RateAppHelper;
import pro.task24worker.utils.ext.ExtDataWrapperKt;
import pro.task24worker.utils.ext.ExtFormatKt;
import pro.task24worker.utils.ext.ExtResponseKt;

public final class CompleteInteractorImpl implements CompleteInteractor {

    private final ApiProvider apiProvider;
    private final TicketRepository ticketRepository;
    private final ProfileRepository profileRepository;
    private final RateAppHelper rateAppHelper;

    public CompleteInteractorImpl(ApiProvider apiProvider,
                                  TicketRepository ticketRepository,
                                  ProfileRepository profileRepository,
                                  RateAppHelper rateAppHelper) {
        this.apiProvider = apiProvider;
        this.ticketRepository = ticketRepository;
        this.profileRepository = profileRepository;
        this.rateAppHelper = rateAppHelper;
    }

    @Override
    public Single<String> completeTicket(String ticketId, double amount, double sum, double supply, float rating, String comment) {
        // The three numeric values each pass through ExtFormatKt.amount before going into the
        // request. Rating and comment are sent as given, and comment is not checked for null here.
        CompleteTicketMethod.Request request = new CompleteTicketMethod.Request(
                ticketId,
                ExtFormatKt.amount(amount),
                ExtFormatKt.amount(sum),
                ExtFormatKt.amount(supply),
                rating,
                comment
        );

        // Declared as a raw Single, so its element type is not checked at compile time. The cast
        // in the lambda below carries the expected type instead.
        final Single response = ExtResponseKt.extractData(apiProvider.taskApi().completeTicket(request));
        // Store the returned tickets and profile, then pass the first message of the original
        // response wrapper on. The cast expects the wrapper's data to be a CompleteTicketResult.
        // Any other payload fails the Single with ClassCastException. The message is emitted only
        // after every local save completes. A failing save fails the whole Single, even though the
        // server already accepted the request.
        return ExtDataWrapperKt.processDataAndReturnMessage(response, "",
                data -> processCompleteResult((CompleteTicketResult) data));
    }

    /**
     * The Completables run one after another. The profile save starts only after the tickets are
     * saved, and rateAppHelper.stepForward runs only after the profile save. An error in any step
     * skips the steps after it.
     */
    private Completable processCompleteResult(CompleteTicketResult result) {
        final Tickets tickets = result.getTickets();
        return saveTickets(tickets)
                .andThen(profileRepository.save(result.getProfile()))
                .andThen(rateAppHelper.stepForward());
    }

    /**
     * A null Tickets yields an empty entity list and a null deletion list. A non-null Tickets with
     * null items also yields an empty list, and its deleted list is passed on unchanged, even if
     * null. For example, 2 items and 1 deleted id become 2 TicketEntity objects plus that 1 id in
     * a single save call.
     */
    private Completable saveTickets(Tickets result) {
        final List<TicketPayload> inProgress = result != null ? result.getItems() : null;
        final List<String> ticketsToDelete = result != null ? result.getDeleted() : null;

        final List<TicketEntity> inProgressEntities;
        if (inProgress != null) {
            inProgressEntities = new ArrayList<>();
            for (TicketPayload payload : inProgress) {
                inProgressEntities.add(new TicketEntity(payload));
            }
        } else {
            inProgressEntities = Collections.emptyList();
        }
        return ticketRepository.save(inProgressEntities, ticketsToDelete);
    }


}
