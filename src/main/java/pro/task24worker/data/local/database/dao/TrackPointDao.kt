/*
 * Room reads and writes the `track_point` table through these declarations: batch inserts,
 * deletes, and one-shot reads. The time bounds are strict, so a point stamped exactly at the
 * cutoff survives deleteOlderThan and is also left out of getTrackPointsBy.
 */
package pro.task24worker.data.local.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Maybe
import pro.task24worker.data.local.database.entity.TrackPointEntity

@Dao
interface TrackPointDao {

    @Insert
    fun saveTrackPoints(trackPoints: List<TrackPointEntity>)

    @Query("DELETE FROM track_point")
    fun deleteAll()

    @Delete
    fun deleteTrackPoints(trackPoints: List<TrackPointEntity>)

    @Query("DELETE FROM track_point WHERE time < :time")
    fun deleteOlderThan(time: Long)

    @Query("SELECT * FROM track_point")
    fun getTrackPoints(): Maybe<List<TrackPointEntity>>

    @Query("SELECT * FROM track_point WHERE time > :time")
    fun getTrackPointsBy(time: Long): Maybe<List<TrackPointEntity>>
}
