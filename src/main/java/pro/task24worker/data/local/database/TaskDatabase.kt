/*
 * Declares the Room database over six tables, one per entity class. It exposes one DAO per table
 * as an abstract method for Room to implement.
 */
package pro.task24worker.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import pro.task24worker.data.local.database.dao.CategoryDao
import pro.task24worker.data.local.database.dao.LogDao
import pro.task24worker.data.local.database.dao.MetadataDao
import pro.task24worker.data.local.database.dao.ProfileDao
import pro.task24worker.data.local.database.dao.TicketDao
import pro.task24worker.data.local.database.dao.TrackPointDao
import pro.task24worker.data.local.database.entity.CategoryEntity
import pro.task24worker.data.local.database.entity.LogEntity
import pro.task24worker.data.local.database.entity.MetadataEntity
import pro.task24worker.data.local.database.entity.ProfileEntity
import pro.task24worker.data.local.database.entity.TicketEntity
import pro.task24worker.data.local.database.entity.TrackPointEntity

/**
 * The app's database, file "task24.db" (DatabaseModule); Room finds TaskDatabase_Impl by name.
 */
@Database(
    entities = [CategoryEntity::class, LogEntity::class, MetadataEntity::class, ProfileEntity::class,
        TicketEntity::class, TrackPointEntity::class],
    version = 8
)
/**
 * Room checks the schema version 8 when it opens the database. Any change to an entity's columns
 * needs a higher number and a way to migrate, or Room refuses to open the existing file.
 */
abstract class TaskDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun logDao(): LogDao
    abstract fun metadataDao(): MetadataDao
    abstract fun profileDao(): ProfileDao
    abstract fun ticketDao(): TicketDao
    abstract fun trackPointDao(): TrackPointDao
}
