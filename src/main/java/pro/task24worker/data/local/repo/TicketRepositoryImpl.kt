/*
 * Wraps TicketDao in RxJava streams: reads pass straight through, and each write is deferred with
 * Completable.fromAction, so the DAO call runs only when the stream is subscribed. Entity lists
 * are saved or merged after an optional deletion by the given ids, chained with andThen. Payload
 * Tickets are turned into entities, may be flagged as reminded against the current clock, may
 * prune rows missing from the batch, and may be merged with a cached snapshot before saving.
 * Merging keeps the cached plan date and worker note and works out the isNew flag from state and
 * lastUpdate.
 */
package pro.task24worker.data.local.repo

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import pro.task24worker.data.local.database.dao.TicketDao
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.model.Ticket
import pro.task24worker.data.remote.model.payload.Tickets
import java.util.concurrent.TimeUnit

class TicketRepositoryImpl(
        private val ticketDao: TicketDao
) : TicketRepository {

    /*
     On a full update all tickets that are not present in the given list are deleted.
     */
    private fun deleteIfFullUpdate(tickets: List<TicketEntity>, setAlarms: Boolean) = if (setAlarms)
        /**
         * Collects the batch ids and removes every stored ticket whose id is not among them.
         */
        Single.just(tickets)
                .map { it.map { ticket -> ticket.id } }
                .flatMapCompletable { ids -> Completable.fromAction { ticketDao.deleteTicketsExcept(ids) } }
    else
        Completable.complete()

    /**
     * deleteBy runs before the save because of andThen, so a ticket that is deleted and also in
     * the batch ends up stored again.
     */
    override fun save(tickets: List<TicketEntity>, categoriesIds: List<String>?) =
            deleteBy(categoriesIds)
                    .andThen(saveTickets(tickets))

    /**
     * A null payload completes without touching the DAO. setAlarms is passed as forUpdate and
     * byCategory as fullUpdate.
     */
    override fun save(tickets: Tickets?, setAlarms: Boolean, byCategory: Boolean, reminderTime: Int) =
            if (tickets != null) saveTickets(tickets, setAlarms, byCategory, reminderTime) else Completable.complete()

    /**
     * A reminder time of zero or less leaves reminded as the tickets carry it.
     */
    override fun saveWithReminder(tickets: List<TicketEntity>, categoriesIds: List<String>?, reminderTime: Int): Completable =
            if (reminderTime > 0) {
                val preparedTickets = tickets.map { setReminderBy(it, reminderTime) }
                save(preparedTickets, categoriesIds)
            } else {
                save(tickets, categoriesIds)
            }

    /**
     * Writes the entity as given, without the cached-field merge that the list update does.
     */
    override fun update(ticket: TicketEntity) = Completable.fromAction { ticketDao.saveTicket(ticket) }

    /**
     * Cached tickets are read only after the deletion, so deleted rows are not merged. Only the
     * incoming tickets are written back, and cached rows outside the batch stay as they are.
     */
    override fun update(tickets: List<TicketEntity>, categoriesIds: List<String>?) =
            deleteBy(categoriesIds)
                    .andThen(getCachedTickets())
                    .map { mergeWith(it, tickets) }
                    .flatMapCompletable { saveTickets(it) }

    override fun updateWithReminder(tickets: List<TicketEntity>, categoriesIds: List<String>?, reminderTime: Int): Completable =
            if (reminderTime > 0) {
                val preparedTickets = tickets.map { setReminderBy(it, reminderTime) }
                update(preparedTickets, categoriesIds)
            } else {
                update(tickets, categoriesIds)
            }

    /**
     * Flags a ticket whose due date falls before now plus the reminder period. For example, 30
     * minutes gives 1,800,000 ms. With now at 1,000,000,000 the limit is 1,001,800,000, so a
     * planDate of 1,001,000,000 gives reminded = true. Dates already past also give true.
     */
    private fun setReminderBy(ticket: TicketEntity, reminderTime: Int): TicketEntity {
        val periodInMillis = TimeUnit.MINUTES.toMillis(reminderTime.toLong())
        val now = System.currentTimeMillis()
        val reminderTimeIsNoteExceeded = now + periodInMillis
        // A planDate of zero or less falls back to executionDate.
        val itemDate = if (ticket.planDate > 0) ticket.planDate else ticket.executionDate
        val isExceeded = itemDate < reminderTimeIsNoteExceeded
        return ticket.copy(reminded = isExceeded)
    }

    override fun getBy(id: String) = ticketDao.getTicketBy(id)

    /**
     * A null statuses selects the query with no status filter.
     */
    override fun getBy(categoryId: String, statuses: IntArray?) = if (statuses != null) {
        ticketDao.getTicketsBy(categoryId, statuses)
    } else {
        ticketDao.getTicketsBy(categoryId)
    }

    override fun getBy(categoryIds: List<String>, statuses: IntArray?) = if (statuses != null) {
        ticketDao.getTicketsBy(categoryIds, statuses)
    } else {
        ticketDao.getTicketsBy(categoryIds)
    }

    override fun getBy(states: IntArray) = ticketDao.getTicketsBy(states)

    /**
     * ids is used only together with statuses. With statuses null, the ids are ignored and the
     * count covers all tickets.
     */
    override fun getTotalCount(statuses: IntArray?, ids: List<String>?): Flowable<Int> = when {
        (statuses != null && ids != null) -> ticketDao.getTotalTicketsCount(ids, statuses)
        (statuses != null) -> ticketDao.getTotalTicketsCount(statuses)
        else -> ticketDao.getTotalTicketsCount()
    }

    override fun getNewCount(statuses: IntArray?, ids: List<String>?): Flowable<Int> = when {
        (statuses != null && ids != null) -> ticketDao.getNewTicketsCount(ids, statuses)
        (statuses != null) -> ticketDao.getNewTicketsCount(statuses)
        else -> ticketDao.getNewTicketsCount()
    }

    /**
     * Any error from the DAO stream becomes an empty list instead of a failed Single.
     */
    override fun getForReminding(): Single<List<TicketEntity>> = ticketDao.getTicketsForReminding(Ticket.State.PROCESSING.ordinal).toSingle()
            .onErrorReturnItem(emptyList())

    override fun isNewTicketsExist() = ticketDao.isNewTicketsExist()

    /**
     * The result follows the order of newTickets. Old tickets with no match are dropped, and each
     * match is a linear search of oldTickets.
     */
    private fun mergeWith(oldTickets: List<TicketEntity>, newTickets: List<TicketEntity>): List<TicketEntity> {
        val resultTickets = mutableListOf<TicketEntity>()
        newTickets.forEach { newTicket ->
            val oldTicket = oldTickets.find { it.id == newTicket.id }
            if (oldTicket != null) {
                resultTickets.add(newTicket.copy(
                        planDate = oldTicket.planDate,
                        workerNote = oldTicket.workerNote,
                        isNew = isNew(oldTicket, newTicket)
                ))
            } else {
                resultTickets.add(newTicket.copy(
                        isNew = isNew(newTicket)
                ))
            }
        }

        return resultTickets
    }

    /**
     * A ticket seen for the first time counts as new only in the DISTRIBUTING or PROCESSING state.
     */
    private fun isNew(ticketEntity: TicketEntity) = ticketEntity.state == Ticket.State.DISTRIBUTING.ordinal || ticketEntity.state == Ticket.State.PROCESSING.ordinal

    /**
     * Once a ticket is new it stays new, and it also becomes new when the incoming lastUpdate is
     * later than the cached one.
     */
    private fun isNew(oldTicket: TicketEntity, newTicket: TicketEntity) = oldTicket.isNew || newTicket.lastUpdate > oldTicket.lastUpdate

    /**
     * first turns the DAO stream into a Single of its first list, so the chain completes instead
     * of following later emissions.
     */
    private fun getCachedTickets() = ticketDao.getAllTickets()
            .defaultIfEmpty(emptyList())
            .first(emptyList())

    /**
     * Falls back to an empty list, so the zip below still emits when nothing is cached.
     */
    private fun getTicketsOnce() = ticketDao.getAllTicketsOnce().switchIfEmpty(Single.just(emptyList<TicketEntity>()))

    // Keeps plan date, worker note and "new" flag of already cached tickets
    private fun update(freshData: List<TicketEntity>) = Single.zip(
            Single.just(freshData),
            getTicketsOnce(),
            BiFunction<List<TicketEntity>, List<TicketEntity>, List<TicketEntity>> { new, cached ->
                val resultTickets = mutableListOf<TicketEntity>()
                for (ticket in new) {
                    val cachedTicket = cached.find { it.id == ticket.id }
                    if (cachedTicket != null) {
                        resultTickets.add(ticket.copy(
                                planDate = cachedTicket.planDate,
                                workerNote = cachedTicket.workerNote,
                                isNew = cachedTicket.isNew || ticket.lastUpdate > cachedTicket.lastUpdate
                        ))
                    } else {
                        // Uses the same state rule as the one-argument isNew.
                        resultTickets.add(ticket.copy(
                                isNew = ticket.state == Ticket.State.DISTRIBUTING.ordinal
                                        || ticket.state == Ticket.State.PROCESSING.ordinal
                        ))
                    }
                }
                resultTickets
            }
    )

    /**
     * Pruning comes before the save, so the new batch is never deleted by the prune step.
     */
    private fun processTickets(tickets: List<TicketEntity>, forUpdate: Boolean, fullUpdate: Boolean) =
            deleteIfFullUpdate(tickets, fullUpdate)
                    .andThen(saveTicketGroup(tickets, forUpdate))

    /**
     * Null items become an empty list. A full update then passes an empty id list to
     * deleteTicketsExcept.
     */
    private fun saveTickets(tickets: Tickets, forUpdate: Boolean, fullUpdate: Boolean, reminderInterval: Int) = Single.just(tickets.items ?: emptyList())
            .map { it.map { ticketPayload -> TicketEntity(ticketPayload) } }
            .map {
                if (reminderInterval > 0)
                    it.map { ticketEntity -> setReminderBy(ticketEntity, reminderInterval) }
                else
                    it
            }
            .flatMapCompletable { processTickets(it, forUpdate, fullUpdate) }

    /**
     * The emitted value is ignored, and toCompletable uses the captured tickets list.
     */
    private fun saveTicketGroup(tickets: List<TicketEntity>, forUpdate: Boolean) = Single.just(tickets)
            .flatMapCompletable { toCompletable(tickets, forUpdate) }

    private fun saveTickets(tickets: List<TicketEntity>) = Completable.fromAction { ticketDao.saveTickets(tickets) }

    /**
     * With forUpdate, tickets are merged with a fresh snapshot of stored rows before saving.
     * Otherwise the entities are saved as built from the payload.
     */
    private fun toCompletable(tickets: List<TicketEntity>, forUpdate: Boolean) = if (forUpdate) {
        update(tickets)
                .flatMapCompletable { Completable.fromAction { ticketDao.saveTickets(it) } }
    } else {
        Completable.fromAction { ticketDao.saveTickets(tickets) }
    }

    /**
     * Delete tickets by incoming list, nothing if list is null or empty
     */
    private fun deleteBy(ids: List<String>?) = if (!ids.isNullOrEmpty()) {
        Completable.fromAction { ticketDao.deleteTicketsBy(ids) }
    } else {
        Completable.complete()
    }

    override fun deleteBy(id: String) = Completable.fromAction { ticketDao.deleteTicketBy(id) }

    override fun deleteExcept(ids: List<String>) = Completable.fromAction { ticketDao.deleteTicketsExcept(ids) }

    override fun delete() = Completable.fromAction { ticketDao.deleteAll() }
}
