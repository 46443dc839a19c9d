/*
 * Ticket-detail data operations. Reading a ticket marks it read, clears its notification and
 * attaches its category. Accepting a ticket calls the server and stores what comes back. The read
 * path is a Maybe built on TicketRepository and CategoryRepository, so an unknown ticket ends
 * empty. The accept path passes the API reply through the project's extractData and
 * processDataAndReturnMessage extensions.
 */
package pro.task24worker.presentation.ticket

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.data.local.repo.CategoryRepository
import pro.task24worker.data.local.repo.ProfileRepository
import pro.task24worker.data.local.repo.TicketRepository
import pro.task24worker.data.remote.api.ApiProvider
import pro.task24worker.data.remote.model.method.AcceptTicketMethod
import pro.task24worker.data.remote.model.result.AcceptTicketResult
import pro.task24worker.utils.ext.extractData
import pro.task24worker.utils.ext.processDataAndReturnMessage
import pro.task24worker.utils.notification.NotificationHelper

class TicketInfoInteractorImpl(
    private val ticketRepository: TicketRepository,
    private val categoryRepository: CategoryRepository,
    private val profileRepository: ProfileRepository,
    private val apiProvider: ApiProvider,
    private val notificationHelper: NotificationHelper
) : TicketInfoInteractor {

    /**
     * The ticket is stored as read, its notification (ticket number as id) is dropped, and it is
     * returned with its category name and icon.
     */
    override fun markAsReadAndReturn(ticketId: String): Maybe<Ticket> =
        ticketRepository.getBy(ticketId)
            .map { it.copy(isNew = false) }
            .flatMap { entity ->
                notificationHelper.clear(entity.number.toInt())
                // The update completes before the entity is emitted, so the category lookup starts
                // only after the read flag is stored. A failed update ends the Maybe with that
                // error.
                ticketRepository.update(entity).andThen(Maybe.just(entity))
            }
            .flatMap { entity -> withCategory(entity) }

    /**
     * The returned tickets and profile are stored before the server's first message is passed on.
     */
    override fun acceptTicket(ticketId: String): Single<String> =
        apiProvider.taskApi()
            .acceptTicket(AcceptTicketMethod.Request(ticketId))
            .extractData()
            .processDataAndReturnMessage { data: AcceptTicketResult -> saveResult(data) }

    /**
     * A missing category keeps the ticket: defaultIfEmpty emits it without a category name or
     * icon. The icon URL joins photoUrl and photoUpdate with "?", e.g. "a.png" and 5 give
     * "a.png?5".
     */
    private fun withCategory(entity: TicketEntity): Maybe<Ticket> =
        categoryRepository.getBy(entity.categoryId)
            .map { Ticket(entity).copy(category = it.name, iconUrl = "${it.photoUrl}?${it.photoUpdate}") }
            .defaultIfEmpty(Ticket(entity))

    private fun saveResult(result: AcceptTicketResult): Completable {
        val tickets = result.tickets
        // A null tickets block or null items gives an empty list, and a null deleted list becomes
        // empty too, so update always receives two lists. The profile is saved only after that
        // update completes.
        val entities = tickets?.items?.map { TicketEntity(it) } ?: emptyList()
        return ticketRepository.update(entities, tickets?.deleted ?: emptyList())
            .andThen(profileRepository.save(result.profile))
    }
}
