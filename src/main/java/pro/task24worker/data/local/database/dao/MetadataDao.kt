/*
 * Declares access to the metadata table: a Flowable of its first row, a replacing save, and a
 * delete of all rows.
 */
package pro.task24worker.data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import pro.task24worker.data.local.database.entity.MetadataEntity

@Dao
interface MetadataDao {

    @Query("SELECT * FROM metadata LIMIT 1")
    fun getMetadata(): Flowable<MetadataEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveMetadata(metadata: MetadataEntity)

    @Query("DELETE FROM metadata")
    fun deleteMetadata()
}
