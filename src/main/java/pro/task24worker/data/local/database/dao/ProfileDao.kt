/*
 * Declares access to the profile table: a Flowable of its first row, a save that replaces any row
 * with the same key, and a delete of all rows.
 */
package pro.task24worker.data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import pro.task24worker.data.local.database.entity.ProfileEntity

@Dao
interface ProfileDao {

    @Query("SELECT * FROM profile LIMIT 1")
    fun getProfile(): Flowable<ProfileEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveProfile(profile: ProfileEntity)

    @Query("DELETE FROM profile")
    fun deleteProfile()
}
