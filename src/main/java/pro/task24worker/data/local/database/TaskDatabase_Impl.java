/*
 * Defines the SQLite schema of six tables (category, log, metadata, profile, ticket, track_point)
 * and serves them to Room through a RoomOpenHelper whose delegate creates, drops and validates the
 * tables and relays create, open and destructive-migration events to the registered callbacks.
 * createOpenHelper wraps that helper as the callback of a framework open helper, so Room opens the
 * file and the delegate decides the table work. The invalidation tracker watches the same six
 * tables. Six DAO accessors each build their implementation once, on first call, guarded by this
 * instance's monitor. clearAllTables empties every table in one transaction, checkpoints the
 * write-ahead log and then vacuums the file.
 */
package pro.task24worker.data.local.database;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pro.task24worker.data.local.database.dao.CategoryDao;
import pro.task24worker.data.local.database.dao.CategoryDao_Impl;
import pro.task24worker.data.local.database.dao.LogDao;
import pro.task24worker.data.local.database.dao.LogDao_Impl;
import pro.task24worker.data.local.database.dao.MetadataDao;
import pro.task24worker.data.local.database.dao.MetadataDao_Impl;
import pro.task24worker.data.local.database.dao.ProfileDao;
import pro.task24worker.data.local.database.dao.ProfileDao_Impl;
import pro.task24worker.data.local.database.dao.TicketDao;
import pro.task24worker.data.local.database.dao.TicketDao_Impl;
import pro.task24worker.data.local.database.dao.TrackPointDao;
import pro.task24worker.data.local.database.dao.TrackPointDao_Impl;

public final class TaskDatabase_Impl extends TaskDatabase {

    /**
     * Each DAO field starts null and is filled once by its accessor; volatile lets a reference
     * stored under the lock be seen by threads that read it on the unlocked fast path.
     */
    private volatile CategoryDao _categoryDao;

    private volatile LogDao _logDao;

    /**
     * Same lazy, one-time filling as the other DAO fields, through metadataDao() and profileDao().
     */
    private volatile MetadataDao _metadataDao;
    private volatile ProfileDao _profileDao;

    private volatile TicketDao _ticketDao;

    private volatile TrackPointDao _trackPointDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate is built with version 8, and the same identity hash is given as both the
        // current and the legacy hash; RoomOpenHelper compares them with the hash stored in
        // room_master_table to decide between creating, migrating or rejecting the file.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            // Runs before any migration step, so FTS triggers are gone before migrations change
            // the tables.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops the FTS content sync triggers
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL, and IF NOT EXISTS makes a repeated run leave existing
                // tables and their rows untouched; category uses a TEXT key that callers must
                // supply.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `photo_url` TEXT NOT NULL, `photo_update` INTEGER NOT NULL, `filtered` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // log, metadata and track_point take INTEGER AUTOINCREMENT keys, so SQLite assigns
                // ids, while category, profile and ticket need a caller-given TEXT id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `tag` TEXT NOT NULL, `message` TEXT NOT NULL, `date` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metadata` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `owner` TEXT NOT NULL, `cid` TEXT NOT NULL, `view` TEXT NOT NULL, `name` TEXT NOT NULL, `number` INTEGER NOT NULL, `rating` REAL NOT NULL, `role` INTEGER NOT NULL, `phone` TEXT NOT NULL, `mail` TEXT NOT NULL, `address` TEXT NOT NULL, `country` TEXT NOT NULL, `region` TEXT NOT NULL, `city` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `reg_date` INTEGER NOT NULL, `paid` INTEGER NOT NULL, `balance` REAL NOT NULL, `pay_date` INTEGER NOT NULL, `income` REAL NOT NULL, `withdraw` REAL NOT NULL, `expense` REAL NOT NULL, `correction` REAL NOT NULL, `balance_limit` REAL NOT NULL, `processing_count` INTEGER NOT NULL, `processing_limit` INTEGER NOT NULL, `worker_percent` REAL NOT NULL, `worker_fee` REAL NOT NULL, `photo_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ticket` (`id` TEXT NOT NULL, `number` INTEGER NOT NULL, `state` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `subject` TEXT NOT NULL, `category_id` TEXT NOT NULL, `last_update` INTEGER NOT NULL, `execution_date` INTEGER NOT NULL, `reg_date` INTEGER NOT NULL, `plan_date` INTEGER NOT NULL, `accept_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `client_name` TEXT NOT NULL, `client_address` TEXT NOT NULL, `column_info` TEXT NOT NULL, `client_mail` TEXT NOT NULL, `client_contact` TEXT NOT NULL, `client_info` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `worker_id` TEXT NOT NULL, `description` TEXT NOT NULL, `comment` TEXT NOT NULL, `non_cash` INTEGER NOT NULL, `plan_amount` INTEGER NOT NULL, `plan_sum` REAL NOT NULL, `amount` INTEGER NOT NULL, `sum` REAL NOT NULL, `total` REAL NOT NULL, `worker_percent` REAL NOT NULL, `worker_sum` REAL NOT NULL, `profit_sum` REAL NOT NULL, `supply_sum` REAL NOT NULL, `worker_note` TEXT NOT NULL, `author` TEXT NOT NULL, `code` TEXT NOT NULL, `properties` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `reminded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `track_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alt` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `satellites` INTEGER NOT NULL, `provider` TEXT NOT NULL)");
                // room_master_table holds the schema identity; its hash must equal the one passed
                // to RoomOpenHelper below, or a later open will not accept the file as this
                // schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps a single row, so recreating the
                // tables overwrites the stored hash instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82544581725e451cfa83e69021ba9729')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // No table declares a foreign key, so the drop order has no effect; each DROP uses
                // IF EXISTS, so a missing table does not stop the rest.
                db.execSQL("DROP TABLE IF EXISTS `category`");
                db.execSQL("DROP TABLE IF EXISTS `log`");
                db.execSQL("DROP TABLE IF EXISTS `metadata`");
                db.execSQL("DROP TABLE IF EXISTS `profile`");
                db.execSQL("DROP TABLE IF EXISTS `ticket`");
                db.execSQL("DROP TABLE IF EXISTS `track_point`");
                // The size is read once before the loop; each callback hears of the destructive
                // migration.
                List list = TaskDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        // The element is read through the field rather than the local list, which
                        // refers to the same list unless the field changes during the loop.
                        Object obj = TaskDatabase_Impl.this.mCallbacks.get(i);
                        i++;
                        ((RoomDatabase.Callback) obj).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                // Same loop as in dropAllTables, telling each callback of the creation.
                List list = TaskDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        Object obj = TaskDatabase_Impl.this.mCallbacks.get(i);
                        i++;
                        ((RoomDatabase.Callback) obj).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // anything they reach through this instance already sees the open database.
                TaskDatabase_Impl.this.mDatabase = db;
                // The tracker is initialised on the freshly opened db so that table changes can be
                // observed from the first query on.
                TaskDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = TaskDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        Object obj = TaskDatabase_Impl.this.mCallbacks.get(i);
                        i++;
                        ((RoomDatabase.Callback) obj).onOpen(db);
                    }
                }
            }

            // Nothing has to be restored after migrations, because onPreMigrate only drops
            // triggers and no table here uses FTS.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Builds the expected shape of each table and compares it with what TableInfo.a reads
            // from db. It returns at the first table that differs, so later tables go unchecked.
            // The message names the entity class and prints both the Expected and the Found shape.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column lists name, declared type, NOT NULL, primary-key position and
                // default value; id has position 1, every other column 0, and the default is null
                // in every entry.
                HashMap<String, TableInfo.Column> categoryColumns = new HashMap<>(6);
                categoryColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                categoryColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                categoryColumns.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 0, null, 1));
                categoryColumns.put("photo_url", new TableInfo.Column("photo_url", "TEXT", true, 0, null, 1));
                categoryColumns.put("photo_update", new TableInfo.Column("photo_update", "INTEGER", true, 0, null, 1));
                categoryColumns.put("filtered", new TableInfo.Column("filtered", "INTEGER", true, 0, null, 1));
                // The expected category shape has no foreign keys and no indices, matching the
                // CREATE statement above.
                HashSet<TableInfo.ForeignKey> categoryForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> categoryIndices = new HashSet<>(0);
                TableInfo categoryInfo = new TableInfo("category", categoryColumns, categoryForeignKeys, categoryIndices);
                // read inspects the live table in db, so a column renamed, retyped or made
                // nullable there shows up as a difference.
                TableInfo categoryExisting = TableInfo.read(db, "category");
                // A false result makes RoomOpenHelper reject the database on open rather than run
                // with a mismatched table.
                if (!categoryInfo.equals(categoryExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "category(pro.task24worker.data.local.database.entity.CategoryEntity).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryExisting);
                }
                // The map capacity equals the column count: 5 for log, matching the five columns
                // in its CREATE statement.
                HashMap<String, TableInfo.Column> logColumns = new HashMap<>(5);
                logColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                logColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                logColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
                logColumns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                logColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> logForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> logIndices = new HashSet<>(0);
                // log has no indices or foreign keys, and its INTEGER id is the primary key at
                // position 1.
                TableInfo logInfo = new TableInfo("log", logColumns, logForeignKeys, logIndices);
                TableInfo logExisting = TableInfo.read(db, "log");
                if (!logInfo.equals(logExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "log(pro.task24worker.data.local.database.entity.LogEntity).\n Expected:\n" + logInfo + "\n Found:\n" + logExisting);
                }
                // metadata has two columns: the auto-assigned id and one TEXT column of the same
                // name as the table.
                HashMap<String, TableInfo.Column> metadataColumns = new HashMap<>(2);
                metadataColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                metadataColumns.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> metadataForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> metadataIndices = new HashSet<>(0);
                TableInfo metadataInfo = new TableInfo("metadata", metadataColumns, metadataForeignKeys, metadataIndices);
                TableInfo metadataExisting = TableInfo.read(db, "metadata");
                if (!metadataInfo.equals(metadataExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "metadata(pro.task24worker.data.local.database.entity.MetadataEntity).\n Expected:\n" + metadataInfo + "\n Found:\n" + metadataExisting);
                }
                // 30 columns are expected for profile; if a stored profile table lacked
                // worker_fee, the maps would differ, the check below would fail and the message
                // would start with
                // profile(pro.task24worker.data.local.database.entity.ProfileEntity).
                HashMap<String, TableInfo.Column> profileColumns = new HashMap<>(30);
                profileColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                profileColumns.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, 1));
                profileColumns.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
                profileColumns.put("view", new TableInfo.Column("view", "TEXT", true, 0, null, 1));
                profileColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                profileColumns.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
                profileColumns.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, 1));
                profileColumns.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
                profileColumns.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
                profileColumns.put("mail", new TableInfo.Column("mail", "TEXT", true, 0, null, 1));
                profileColumns.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                profileColumns.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                profileColumns.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, 1));
                profileColumns.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                // lat and lng are REAL here and in ticket and track_point, so a stored table that
                // declared them INTEGER would fail this comparison.
                profileColumns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                profileColumns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                profileColumns.put("reg_date", new TableInfo.Column("reg_date", "INTEGER", true, 0, null, 1));
                // paid, like filtered, is_new and reminded elsewhere, is declared INTEGER, the
                // storage type SQLite uses for these values.
                profileColumns.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0, null, 1));
                profileColumns.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, 1));
                profileColumns.put("pay_date", new TableInfo.Column("pay_date", "INTEGER", true, 0, null, 1));
                profileColumns.put("income", new TableInfo.Column("income", "REAL", true, 0, null, 1));
                profileColumns.put("withdraw", new TableInfo.Column("withdraw", "REAL", true, 0, null, 1));
                profileColumns.put("expense", new TableInfo.Column("expense", "REAL", true, 0, null, 1));
                profileColumns.put("correction", new TableInfo.Column("correction", "REAL", true, 0, null, 1));
                profileColumns.put("balance_limit", new TableInfo.Column("balance_limit", "REAL", true, 0, null, 1));
                profileColumns.put("processing_count", new TableInfo.Column("processing_count", "INTEGER", true, 0, null, 1));
                profileColumns.put("processing_limit", new TableInfo.Column("processing_limit", "INTEGER", true, 0, null, 1));
                profileColumns.put("worker_percent", new TableInfo.Column("worker_percent", "REAL", true, 0, null, 1));
                profileColumns.put("worker_fee", new TableInfo.Column("worker_fee", "REAL", true, 0, null, 1));
                profileColumns.put("photo_update", new TableInfo.Column("photo_update", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> profileForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> profileIndices = new HashSet<>(0);
                TableInfo profileInfo = new TableInfo("profile", profileColumns, profileForeignKeys, profileIndices);
                TableInfo profileExisting = TableInfo.read(db, "profile");
                if (!profileInfo.equals(profileExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "profile(pro.task24worker.data.local.database.entity.ProfileEntity).\n Expected:\n" + profileInfo + "\n Found:\n" + profileExisting);
                }
                // 39 columns are expected for ticket, the widest table; any change to TicketEntity
                // must be mirrored both here and in the CREATE statement, or validation fails on
                // every open.
                HashMap<String, TableInfo.Column> ticketColumns = new HashMap<>(39);
                ticketColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                ticketColumns.put("number", new TableInfo.Column("number", "INTEGER", true, 0, null, 1));
                ticketColumns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                ticketColumns.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                ticketColumns.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, 1));
                ticketColumns.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
                ticketColumns.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
                ticketColumns.put("execution_date", new TableInfo.Column("execution_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("reg_date", new TableInfo.Column("reg_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("plan_date", new TableInfo.Column("plan_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("accept_date", new TableInfo.Column("accept_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("client_name", new TableInfo.Column("client_name", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_address", new TableInfo.Column("client_address", "TEXT", true, 0, null, 1));
                ticketColumns.put("column_info", new TableInfo.Column("column_info", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_mail", new TableInfo.Column("client_mail", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_contact", new TableInfo.Column("client_contact", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_info", new TableInfo.Column("client_info", "TEXT", true, 0, null, 1));
                ticketColumns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                ticketColumns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_id", new TableInfo.Column("worker_id", "TEXT", true, 0, null, 1));
                ticketColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                ticketColumns.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, 1));
                ticketColumns.put("non_cash", new TableInfo.Column("non_cash", "INTEGER", true, 0, null, 1));
                ticketColumns.put("plan_amount", new TableInfo.Column("plan_amount", "INTEGER", true, 0, null, 1));
                ticketColumns.put("plan_sum", new TableInfo.Column("plan_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                ticketColumns.put("sum", new TableInfo.Column("sum", "REAL", true, 0, null, 1));
                ticketColumns.put("total", new TableInfo.Column("total", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_percent", new TableInfo.Column("worker_percent", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_sum", new TableInfo.Column("worker_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("profit_sum", new TableInfo.Column("profit_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("supply_sum", new TableInfo.Column("supply_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_note", new TableInfo.Column("worker_note", "TEXT", true, 0, null, 1));
                ticketColumns.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
                ticketColumns.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
                ticketColumns.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, 1));
                ticketColumns.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, 1));
                ticketColumns.put("reminded", new TableInfo.Column("reminded", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> ticketForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> ticketIndices = new HashSet<>(0);
                // Like the others, ticket is expected with no foreign keys, so category_id and
                // worker_id are plain TEXT with no link to other tables.
                TableInfo ticketInfo = new TableInfo("ticket", ticketColumns, ticketForeignKeys, ticketIndices);
                TableInfo ticketExisting = TableInfo.read(db, "ticket");
                if (!ticketInfo.equals(ticketExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "ticket(pro.task24worker.data.local.database.entity.TicketEntity).\n Expected:\n" + ticketInfo + "\n Found:\n" + ticketExisting);
                }
                // 9 columns for track_point; its id is assigned by SQLite through AUTOINCREMENT.
                HashMap<String, TableInfo.Column> trackPointColumns = new HashMap<>(9);
                trackPointColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                trackPointColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                trackPointColumns.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                trackPointColumns.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                trackPointColumns.put("alt", new TableInfo.Column("alt", "REAL", true, 0, null, 1));
                trackPointColumns.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
                trackPointColumns.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, 1));
                trackPointColumns.put("satellites", new TableInfo.Column("satellites", "INTEGER", true, 0, null, 1));
                trackPointColumns.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> trackPointForeignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> trackPointIndices = new HashSet<>(0);
                TableInfo trackPointInfo = new TableInfo("track_point", trackPointColumns, trackPointForeignKeys, trackPointIndices);
                TableInfo trackPointExisting = TableInfo.read(db, "track_point");
                if (!trackPointInfo.equals(trackPointExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, "track_point(pro.task24worker.data.local.database.entity.TrackPointEntity).\n Expected:\n" + trackPointInfo + "\n Found:\n" + trackPointExisting);
                }
                // Reached only when all six tables matched; the null message goes with the true
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "82544581725e451cfa83e69021ba9729", "82544581725e451cfa83e69021ba9729");
        // The context from the Room configuration is what the framework helper uses to place and
        // open the database file.
        Context context = configuration.context;
        // RoomOpenHelper becomes the SupportSQLiteOpenHelper callback, so the framework's create,
        // upgrade and open events reach the delegate above; a null name yields an in-memory
        // database.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(callback).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views exist, so both maps stay empty and the tracker maps each
        // name straight to its own table.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // These names must match the created tables; a table missing from this list would not
        // notify observers when it changes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "category", "log", "metadata", "profile", "ticket", "track_point");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so moving between versions relies on migrations
        // supplied elsewhere or on a destructive rebuild.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // With no auto migrations there is no spec class Room has to be given.
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, which Room
        // checks against the converters supplied when the database was built.
        HashMap hashMap = new HashMap();
        // The order of puts does not matter; the keys are the six DAO interfaces, each added once.
        hashMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
        hashMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
        hashMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
        hashMap.put(MetadataDao.class, MetadataDao_Impl.getRequiredConverters());
        hashMap.put(TicketDao.class, TicketDao_Impl.getRequiredConverters());
        hashMap.put(TrackPointDao.class, TrackPointDao_Impl.getRequiredConverters());
        return hashMap;
    }

    /**
     * Double-checked locking: if two threads both find the field null, the first to enter the
     * monitor creates CategoryDao_Impl, and the second sees it set inside the lock and returns
     * that same instance.
     */
    @Override
    public final CategoryDao categoryDao() {
        CategoryDao categoryDao;
        // Fast path with no lock once the DAO exists; volatile makes this unlocked read see a
        // fully built object.
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        // The monitor is this instance, shared by all six DAO accessors, so their first-time
        // creations run one at a time.
        synchronized (this) {
            if (this._categoryDao == null) {
                this._categoryDao = new CategoryDao_Impl(this);
            }
            categoryDao = this._categoryDao;
        }
        return categoryDao;
    }

    /**
     * Same pattern as categoryDao: one LogDao_Impl per database instance, built on first call.
     */
    @Override
    public final LogDao logDao() {
        LogDao logDao;
        if (this._logDao != null) {
            return this._logDao;
        }
        synchronized (this) {
            if (this._logDao == null) {
                this._logDao = new LogDao_Impl(this);
            }
            logDao = this._logDao;
        }
        return logDao;
    }

    /**
     * Same pattern for MetadataDao_Impl, built once and then returned without locking.
     */
    @Override
    public final MetadataDao metadataDao() {
        MetadataDao metadataDao;
        if (this._metadataDao != null) {
            return this._metadataDao;
        }
        synchronized (this) {
            if (this._metadataDao == null) {
                this._metadataDao = new MetadataDao_Impl(this);
            }
            metadataDao = this._metadataDao;
        }
        return metadataDao;
    }

    /**
     * Empties the six tables but keeps their structure and the room_master_table row, so the
     * schema stays valid.
     */
    @Override
    public final void clearAllTables() {
        // Clearing blocks on disk work, so the call is rejected on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through RoomDatabase, not db directly, so the six deletes
            // take effect together or, on any failure, not at all.
            super.beginTransaction();
            // DELETE without WHERE removes every row; for the AUTOINCREMENT tables, SQLite keeps
            // its stored sequence, so new ids continue past the old ones.
            db.execSQL("DELETE FROM `category`");
            db.execSQL("DELETE FROM `log`");
            db.execSQL("DELETE FROM `metadata`");
            db.execSQL("DELETE FROM `profile`");
            db.execSQL("DELETE FROM `ticket`");
            db.execSQL("DELETE FROM `track_point`");
            // Marking success here means endTransaction commits; if a delete throws, this line is
            // skipped and the rollback undoes every delete.
            super.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction is closed even when a delete fails.
            super.endTransaction();
            // A FULL checkpoint moves the write-ahead log's pages into the main file before VACUUM
            // runs; the returned cursor is closed at once, as only the side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it runs only when db.inTransaction() is
            // false. VACUUM rebuilds the file so that space freed by the deletes is given back.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Same lazy, locked creation for ProfileDao_Impl.
     */
    @Override
    public final ProfileDao profileDao() {
        ProfileDao profileDao;
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDao_Impl(this);
            }
            profileDao = this._profileDao;
        }
        return profileDao;
    }

    /**
     * Same lazy, locked creation for TicketDao_Impl, shared by every later caller.
     */
    @Override
    public final TicketDao ticketDao() {
        TicketDao ticketDao;
        if (this._ticketDao != null) {
            return this._ticketDao;
        }
        synchronized (this) {
            if (this._ticketDao == null) {
                this._ticketDao = new TicketDao_Impl(this);
            }
            ticketDao = this._ticketDao;
        }
        return ticketDao;
    }

    /**
     * Same lazy, locked creation for TrackPointDao_Impl, the last of the six DAOs built on demand.
     */
    @Override
    public final TrackPointDao trackPointDao() {
        TrackPointDao trackPointDao;
        if (this._trackPointDao != null) {
            return this._trackPointDao;
        }
        synchronized (this) {
            if (this._trackPointDao == null) {
                this._trackPointDao = new TrackPointDao_Impl(this);
            }
            trackPointDao = this._trackPointDao;
        }
        return trackPointDao;
    }
}
