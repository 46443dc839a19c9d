/*
 * Builds the Room database stored in the file "task24.db" and hands out its DAOs, each taken from
 * a database instance the caller passes in. The class holds no state, so every call to
 * provideDatabase builds a new instance.
 */
package pro.task24worker.di.module

import android.content.Context
import androidx.room.Room
import pro.task24worker.data.local.database.TaskDatabase
import pro.task24worker.data.local.database.dao.CategoryDao
import pro.task24worker.data.local.database.dao.LogDao
import pro.task24worker.data.local.database.dao.MetadataDao
import pro.task24worker.data.local.database.dao.ProfileDao
import pro.task24worker.data.local.database.dao.TicketDao
import pro.task24worker.data.local.database.dao.TrackPointDao

class DatabaseModule {

    /**
     * The file name is fixed, so every instance built here opens the same database file.
     */
    fun provideDatabase(context: Context): TaskDatabase =
        Room.databaseBuilder(context, TaskDatabase::class.java, "task24.db")
            .build()

    /**
     * The DAO methods only delegate, so the instance passed in decides which database each DAO
     * reads and writes.
     */
    fun provideCategoryDao(database: TaskDatabase): CategoryDao = database.categoryDao()

    fun provideLogDao(database: TaskDatabase): LogDao = database.logDao()

    fun provideMetadataDao(database: TaskDatabase): MetadataDao = database.metadataDao()

    fun provideProfileDao(database: TaskDatabase): ProfileDao = database.profileDao()

    fun provideTicketDao(database: TaskDatabase): TicketDao = database.ticketDao()

    fun provideTrackPointDao(database: TaskDatabase): TrackPointDao = database.trackPointDao()
}
