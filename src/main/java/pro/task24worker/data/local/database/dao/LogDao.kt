/*
 * Declares the log table's operations: plain inserts, full or age-based deletes, a row count, and
 * Flowable reads of all lines or of one type.
 */
package pro.task24worker.data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable
import pro.task24worker.data.local.database.entity.LogEntity

@Dao
interface LogDao {

    @Insert
    fun insert(log: LogEntity)

    @Query("DELETE FROM log")
    fun deleteAll()

    @Query("SELECT count(id) FROM log")
    fun count(): Int

    /**
     * Uses strict less-than, so a line dated exactly at date is kept.
     */
    @Query("DELETE FROM log WHERE date < :date")
    fun deleteOlderThan(date: Long)

    @Query("SELECT * FROM log")
    fun getAll(): Flowable<List<LogEntity>>

    @Query("SELECT * FROM log WHERE type = :type")
    fun getAllBy(type: String): Flowable<List<LogEntity>>
}
