/*
 * Room reads and writes the `ticket` table through these declarations. Inserts replace a stored
 * row whose key clashes. Deletes work by entity, by one id, by a list of ids, or by keeping only a
 * list of ids. Flowable reads emit again after every change to the table, while the Maybe and
 * Single reads run once. Ticket states are passed as an IntArray, so one query can match several
 * states.
 */
package pro.task24worker.data.local.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import pro.task24worker.data.local.database.entity.TicketEntity

@Dao
interface TicketDao {

    /**
     * A ticket whose key is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTicket(ticket: TicketEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTickets(tickets: List<TicketEntity>)

    @Delete
    fun deleteTickets(tickets: List<TicketEntity>)

    @Query("DELETE FROM ticket WHERE id = :id")
    fun deleteTicketBy(id: String)

    /**
     * Keeps only the listed ids. With an empty list the query becomes NOT IN (), which SQLite
     * treats as true, so every ticket is deleted.
     */
    @Query("DELETE FROM ticket WHERE id NOT IN (:ids)")
    fun deleteTicketsExcept(ids: List<String>)

    @Query("DELETE FROM ticket WHERE id IN (:ids)")
    fun deleteTicketsBy(ids: List<String>)

    @Query("DELETE FROM ticket")
    fun deleteAll()

    @Query("SELECT * FROM ticket")
    fun getAllTickets(): Flowable<List<TicketEntity>>

    /**
     * Same rows as getAllTickets, but read once and then complete.
     */
    @Query("SELECT * FROM ticket")
    fun getAllTicketsOnce(): Maybe<List<TicketEntity>>

    /**
     * Completes without a value when no ticket has that id.
     */
    @Query("SELECT * FROM ticket WHERE id = :ticketId")
    fun getTicketBy(ticketId: String): Maybe<TicketEntity>

    @Query("SELECT * FROM ticket WHERE category_id = :categoryId")
    fun getTicketsBy(categoryId: String): Flowable<List<TicketEntity>>

    /**
     * A ticket matches if its state equals any value in the array. An empty array matches no
     * ticket.
     */
    @Query("SELECT * FROM ticket WHERE category_id = :categoryId AND state IN (:state)")
    fun getTicketsBy(categoryId: String, state: IntArray): Flowable<List<TicketEntity>>

    @Query("SELECT * FROM ticket WHERE category_id in (:categoriesId)")
    fun getTicketsBy(categoriesId: List<String>): Flowable<List<TicketEntity>>

    @Query("SELECT * FROM ticket WHERE category_id in (:categoriesId) AND state in (:state)")
    fun getTicketsBy(categoriesId: List<String>, state: IntArray): Flowable<List<TicketEntity>>

    @Query("SELECT * FROM ticket WHERE state IN (:state)")
    fun getTicketsBy(state: IntArray): Flowable<List<TicketEntity>>

    @Query("SELECT count(id) FROM ticket")
    fun getTotalTicketsCount(): Flowable<Int>

    @Query("SELECT count(id) FROM ticket WHERE category_id IN (:categoriesId) AND state IN (:state)")
    fun getTotalTicketsCount(categoriesId: List<String>, state: IntArray): Flowable<Int>

    @Query("SELECT count(id) FROM ticket WHERE state IN (:state)")
    fun getTotalTicketsCount(state: IntArray): Flowable<Int>

    /**
     * is_new is tested as a boolean, so only rows with a nonzero value are counted.
     */
    @Query("SELECT count(id) FROM ticket WHERE is_new")
    fun getNewTicketsCount(): Flowable<Int>

    @Query("SELECT count(id) FROM ticket WHERE category_id IN (:categoriesId) AND is_new AND state IN (:state)")
    fun getNewTicketsCount(categoriesId: List<String>, state: IntArray): Flowable<Int>

    @Query("SELECT count(id) FROM ticket WHERE is_new AND state IN (:state)")
    fun getNewTicketsCount(state: IntArray): Flowable<Int>

    /**
     * EXISTS yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM ticket WHERE is_new)")
    fun isNewTicketsExist(): Single<Boolean>

    /**
     * Returns the tickets in exactly one state that have not yet been reminded.
     */
    @Query("SELECT * FROM ticket WHERE state = :state AND NOT reminded")
    fun getTicketsForReminding(state: Int): Maybe<List<TicketEntity>>
}
