/*
 * Declares the reads and writes on the category table. Saves replace rows that clash on key, the
 * list reads are Flowables that emit again as the table changes, and the single lookup by id is a
 * Maybe.
 */
package pro.task24worker.data.local.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Maybe
import pro.task24worker.data.local.database.entity.CategoryEntity

@Dao
interface CategoryDao {

    @Query("DELETE FROM category")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCategories(categories: List<CategoryEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCategory(category: CategoryEntity)

    @Query("SELECT * FROM category")
    fun getAllCategories(): Flowable<List<CategoryEntity>>

    /**
     * Pass true for the categories marked as filtered and false for the rest.
     */
    @Query("SELECT * FROM category WHERE filtered = :filtered")
    fun getCategoriesBy(filtered: Boolean): Flowable<List<CategoryEntity>>

    @Query("SELECT * FROM category WHERE id = :id")
    fun getCategoryBy(id: String): Maybe<CategoryEntity>
}
