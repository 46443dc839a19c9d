package pro.task24worker.data.local.repo

import i7.a_2
import i7.g_2
import i7.k_2
import i7.u_2
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.remote.model.payload.Tickets

interface TicketRepository {

    /**
     * Unlike the other lookups, this result is itself nullable, so callers must handle null.
     */
    fun getBy(id: String): k_2<TicketEntity>?

    fun getBy(
        ids: List<String>,
        statuses: IntArray
    ): g_2<List<TicketEntity>>

    fun getBy(
        id: String,
        statuses: IntArray
    ): g_2<List<TicketEntity>>

    fun getBy(
        statuses: IntArray
    ): g_2<List<TicketEntity>>

    fun getForReminding(): u_2<List<TicketEntity>>

    /**
     * Parameters run statuses then ids, the reverse of getBy(ids, statuses).
     */
    fun getNewCount(
        statuses: IntArray,
        ids: List<String>
    ): g_2<Int>

    fun getTotalCount(
        statuses: IntArray,
        ids: List<String>
    ): g_2<Int>

    fun isNewTicketsExist(): u_2<Boolean>

    /**
     * By default this sends, is not important and has remindAt 0.
     */
    fun save(
        tickets: Tickets,
        send: Boolean = true,
        important: Boolean = false,
        remindAt: Int = 0
    ): a_2

    fun save(
        tickets: List<TicketEntity>,
        ids: List<String>
    ): a_2

    /**
     * Same inputs as save(tickets, ids) plus a remindAt value.
     */
    fun saveWithReminder(
        tickets: List<TicketEntity>,
        ids: List<String>,
        remindAt: Int
    ): a_2

    fun update(ticket: TicketEntity): a_2

    fun update(
        tickets: List<TicketEntity>,
        ids: List<String>
    ): a_2

    fun updateWithReminder(
        tickets: List<TicketEntity>,
        ids: List<String>,
        remindAt: Int
    ): a_2

    fun deleteBy(id: String): a_2

    fun deleteExcept(ids: List<String>): a_2

    fun delete(): a_2
}
