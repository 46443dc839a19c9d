/*
 * Declares the ticket storage contract over TicketEntity. It covers lookups by id, id list or
 * status codes, new and total counts, and writes that take either a remote Tickets payload or
 * entity lists. Every result is an RxJava type, so callers compose and subscribe rather than
 * block.
 */
package pro.task24worker.data.local.repo

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.remote.model.payload.Tickets

interface TicketRepository {

    /**
     * A Maybe may complete without a value, so callers must handle the absent case as well as
     * success and error.
     */
    fun getBy(id: String): Maybe<TicketEntity>

    /**
     * A Flowable may emit more than once, so subscribers can receive several lists over the life
     * of the subscription.
     */
    fun getBy(
        ids: List<String>,
        statuses: IntArray?
    ): Flowable<List<TicketEntity>>

    fun getBy(
        id: String,
        statuses: IntArray?
    ): Flowable<List<TicketEntity>>

    fun getBy(
        statuses: IntArray
    ): Flowable<List<TicketEntity>>

    fun getForReminding(): Single<List<TicketEntity>>

    fun getNewCount(
        statuses: IntArray?,
        ids: List<String>?
    ): Flowable<Int>

    fun getTotalCount(
        statuses: IntArray?,
        ids: List<String>?
    ): Flowable<Int>

    fun isNewTicketsExist(): Single<Boolean>

    /**
     * Only tickets is required; the defaults are send true, important false and remindAt 0.
     */
    fun save(
        tickets: Tickets?,
        send: Boolean = true,
        important: Boolean = false,
        remindAt: Int = 0
    ): Completable

    fun save(
        tickets: List<TicketEntity>,
        ids: List<String>?
    ): Completable

    /**
     * Takes an explicit remindAt where the plain save overload for entity lists has none.
     */
    fun saveWithReminder(
        tickets: List<TicketEntity>,
        ids: List<String>?,
        remindAt: Int
    ): Completable

    fun update(ticket: TicketEntity): Completable

    fun update(
        tickets: List<TicketEntity>,
        ids: List<String>?
    ): Completable

    fun updateWithReminder(
        tickets: List<TicketEntity>,
        ids: List<String>?,
        remindAt: Int
    ): Completable

    fun deleteBy(id: String): Completable

    fun deleteExcept(ids: List<String>): Completable

    fun delete(): Completable
}
