package pro.task24worker.data.local.database;

import a9.u_2;

import android.content.Context;
import android.database.Cursor;

import e1.k_2;
import e1.q_2;
import e1.r_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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

import z8.j_2;

/**
 * Concrete TaskDatabase over six tables (category, log, metadata, profile, ticket, track_point).
 * Each DAO is created lazily, at most once per instance. The table lists in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables must all name the
 * same six tables.
 */
public final class TaskDatabase_Impl extends TaskDatabase {

    /**
     * Volatile so that a DAO set inside the synchronized block is fully visible to threads that
     * read it on the unlocked fast path.
     */
    private volatile CategoryDao _categoryDao;

    private volatile LogDao _logDao;

    private volatile MetadataDao _metadataDao;
    private volatile ProfileDao _profileDao;

    private volatile TicketDao _ticketDao;

    private volatile TrackPointDao _trackPointDao;

    @Override
    public final i1.d_2 createOpenHelper(e1.c configuration) {
        r_2 callback = new r_2(configuration, new r_2.a_2(8) {
            @Override
            public final void onPreMigrate(i1.c db) {
                // Collect all trigger names, then drop the FTS content sync triggers
                k8.a_2<String> triggerNames = new k8.a_2<>();
                // All names are read into triggerNames before any DROP runs, so sqlite_master is
                // never changed while this query is still being read.
                Cursor cursor = db.g0("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } catch (Throwable e) {
                    // The failure is rethrown after u_2.p runs with it, so the original Throwable
                    // reaches the caller rather than anything raised in between.
                    try {
                        throw e;
                    } finally {
                        u_2.p(cursor, e);
                    }
                }
                u_2.p(cursor, null);
                // With no triggers, or none matching the prefix, nothing is dropped. IF EXISTS
                // keeps a DROP from failing on a name that is already gone.
                for (String triggerName : (k8.a_2<String>) a7.a_2.l(triggerNames)) {
                    if (j_2.P(triggerName, "room_fts_content_sync_", false)) {
                        db.q("DROP TRIGGER IF EXISTS " + triggerName);
                    }
                }
            }

            @Override
            public final void createAllTables(i1.c db) {
                // IF NOT EXISTS makes each statement a no-op on a table that already exists. Every
                // column is NOT NULL, so inserts must supply a value for each one.
                db.q("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `parent_id` TEXT NOT NULL, `photo_url` TEXT NOT NULL, `photo_update` INTEGER NOT NULL, `filtered` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; new ids keep
                // rising. metadata and track_point behave the same way.
                db.q("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `tag` TEXT NOT NULL, `message` TEXT NOT NULL, `date` INTEGER NOT NULL)");
                db.q("CREATE TABLE IF NOT EXISTS `metadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metadata` TEXT NOT NULL)");
                db.q("CREATE TABLE IF NOT EXISTS `profile` (`id` TEXT NOT NULL, `owner` TEXT NOT NULL, `cid` TEXT NOT NULL, `view` TEXT NOT NULL, `name` TEXT NOT NULL, `number` INTEGER NOT NULL, `rating` REAL NOT NULL, `role` INTEGER NOT NULL, `phone` TEXT NOT NULL, `mail` TEXT NOT NULL, `address` TEXT NOT NULL, `country` TEXT NOT NULL, `region` TEXT NOT NULL, `city` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `reg_date` INTEGER NOT NULL, `paid` INTEGER NOT NULL, `balance` REAL NOT NULL, `pay_date` INTEGER NOT NULL, `income` REAL NOT NULL, `withdraw` REAL NOT NULL, `expense` REAL NOT NULL, `correction` REAL NOT NULL, `balance_limit` REAL NOT NULL, `processing_count` INTEGER NOT NULL, `processing_limit` INTEGER NOT NULL, `worker_percent` REAL NOT NULL, `worker_fee` REAL NOT NULL, `photo_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.q("CREATE TABLE IF NOT EXISTS `ticket` (`id` TEXT NOT NULL, `number` INTEGER NOT NULL, `state` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `subject` TEXT NOT NULL, `category_id` TEXT NOT NULL, `last_update` INTEGER NOT NULL, `execution_date` INTEGER NOT NULL, `reg_date` INTEGER NOT NULL, `plan_date` INTEGER NOT NULL, `accept_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `client_name` TEXT NOT NULL, `client_address` TEXT NOT NULL, `column_info` TEXT NOT NULL, `client_mail` TEXT NOT NULL, `client_contact` TEXT NOT NULL, `client_info` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `worker_id` TEXT NOT NULL, `description` TEXT NOT NULL, `comment` TEXT NOT NULL, `non_cash` INTEGER NOT NULL, `plan_amount` INTEGER NOT NULL, `plan_sum` REAL NOT NULL, `amount` INTEGER NOT NULL, `sum` REAL NOT NULL, `total` REAL NOT NULL, `worker_percent` REAL NOT NULL, `worker_sum` REAL NOT NULL, `profit_sum` REAL NOT NULL, `supply_sum` REAL NOT NULL, `worker_note` TEXT NOT NULL, `author` TEXT NOT NULL, `code` TEXT NOT NULL, `properties` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `reminded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.q("CREATE TABLE IF NOT EXISTS `track_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `alt` REAL NOT NULL, `accuracy` REAL NOT NULL, `speed` REAL NOT NULL, `satellites` INTEGER NOT NULL, `provider` TEXT NOT NULL)");
                // room_master_table is not among the six app tables, so clearAllTables and
                // dropAllTables leave it alone.
                db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, even when createAllTables
                // runs more than once.
                db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82544581725e451cfa83e69021ba9729')");
            }

            @Override
            public final void dropAllTables(i1.c db) {
                // None of these tables declares a foreign key, so the drop order does not matter.
                db.q("DROP TABLE IF EXISTS `category`");
                db.q("DROP TABLE IF EXISTS `log`");
                db.q("DROP TABLE IF EXISTS `metadata`");
                db.q("DROP TABLE IF EXISTS `profile`");
                db.q("DROP TABLE IF EXISTS `ticket`");
                db.q("DROP TABLE IF EXISTS `track_point`");
                // The size is read once before the loop. Each entry is only checked for null, and
                // a null entry throws NullPointerException.
                List list = TaskDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        Object obj = TaskDatabase_Impl.this.mCallbacks.get(i);
                        i++;
                        Objects.requireNonNull((q_2.a_2) obj);
                    }
                }
            }

            @Override
            public final void onCreate(i1.c db) {
                // Same loop as in dropAllTables: a null entry in mCallbacks throws, and nothing
                // else is done per entry.
                List list = TaskDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        Object obj = TaskDatabase_Impl.this.mCallbacks.get(i);
                        i++;
                        Objects.requireNonNull((q_2.a_2) obj);
                    }
                }
            }

            @Override
            public final void onOpen(i1.c db) {
                // mDatabase is set first, so it already refers to this connection when the tracker
                // is initialised and the callbacks run.
                TaskDatabase_Impl.this.mDatabase = db;
                TaskDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = TaskDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int i = 0;
                    int size = list.size();
                    while (i < size) {
                        Object obj = TaskDatabase_Impl.this.mCallbacks.get(i);
                        i++;
                        Objects.requireNonNull((q_2.a_2) obj);
                    }
                }
            }

            @Override
            public final void onPostMigrate(i1.c db) {
            }

            // Builds the expected shape of each table and compares it with what g1.a_2.a reads
            // from db. It returns at the first table that differs, so later tables go unchecked.
            // The message names the entity class and prints both the Expected and the Found shape.
            @Override
            public final r_2.b_2 onValidateSchema(i1.c db) {
                // Each map entry must agree with the CREATE statement for its table in name, type
                // and NOT NULL. A column added in one place but not the other makes validation
                // fail. The HashMap capacity equals the column count (6 here).
                HashMap<String, g1.a_2.a_3> categoryColumns = new HashMap<>(6);
                categoryColumns.put("id", new g1.a_2.a_3("id", "TEXT", true, 1, null, 1));
                categoryColumns.put("name", new g1.a_2.a_3("name", "TEXT", true, 0, null, 1));
                categoryColumns.put("parent_id", new g1.a_2.a_3("parent_id", "TEXT", true, 0, null, 1));
                categoryColumns.put("photo_url", new g1.a_2.a_3("photo_url", "TEXT", true, 0, null, 1));
                categoryColumns.put("photo_update", new g1.a_2.a_3("photo_update", "INTEGER", true, 0, null, 1));
                categoryColumns.put("filtered", new g1.a_2.a_3("filtered", "INTEGER", true, 0, null, 1));
                // Empty because createAllTables declares no foreign keys or indices. Adding one to
                // a table means adding it here too.
                HashSet<g1.a_2.b_2> categoryForeignKeys = new HashSet<>(0);
                HashSet<g1.a_2.d_2> categoryIndices = new HashSet<>(0);
                g1.a_2 categoryInfo = new g1.a_2("category", categoryColumns, categoryForeignKeys, categoryIndices);
                g1.a_2 categoryExisting = g1.a_2.a(db, "category");
                if (!categoryInfo.equals(categoryExisting)) {
                    return new r_2.b_2(false, "category(pro.task24worker.data.local.database.entity.CategoryEntity).\n Expected:\n" + categoryInfo + "\n Found:\n" + categoryExisting);
                }
                HashMap<String, g1.a_2.a_3> logColumns = new HashMap<>(5);
                logColumns.put("id", new g1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                logColumns.put("type", new g1.a_2.a_3("type", "TEXT", true, 0, null, 1));
                logColumns.put("tag", new g1.a_2.a_3("tag", "TEXT", true, 0, null, 1));
                logColumns.put("message", new g1.a_2.a_3("message", "TEXT", true, 0, null, 1));
                logColumns.put("date", new g1.a_2.a_3("date", "INTEGER", true, 0, null, 1));
                HashSet<g1.a_2.b_2> logForeignKeys = new HashSet<>(0);
                HashSet<g1.a_2.d_2> logIndices = new HashSet<>(0);
                g1.a_2 logInfo = new g1.a_2("log", logColumns, logForeignKeys, logIndices);
                g1.a_2 logExisting = g1.a_2.a(db, "log");
                if (!logInfo.equals(logExisting)) {
                    return new r_2.b_2(false, "log(pro.task24worker.data.local.database.entity.LogEntity).\n Expected:\n" + logInfo + "\n Found:\n" + logExisting);
                }
                HashMap<String, g1.a_2.a_3> metadataColumns = new HashMap<>(2);
                metadataColumns.put("id", new g1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                metadataColumns.put("metadata", new g1.a_2.a_3("metadata", "TEXT", true, 0, null, 1));
                HashSet<g1.a_2.b_2> metadataForeignKeys = new HashSet<>(0);
                HashSet<g1.a_2.d_2> metadataIndices = new HashSet<>(0);
                g1.a_2 metadataInfo = new g1.a_2("metadata", metadataColumns, metadataForeignKeys, metadataIndices);
                g1.a_2 metadataExisting = g1.a_2.a(db, "metadata");
                if (!metadataInfo.equals(metadataExisting)) {
                    return new r_2.b_2(false, "metadata(pro.task24worker.data.local.database.entity.MetadataEntity).\n Expected:\n" + metadataInfo + "\n Found:\n" + metadataExisting);
                }
                // 30 columns, matching the profile CREATE statement.
                HashMap<String, g1.a_2.a_3> profileColumns = new HashMap<>(30);
                profileColumns.put("id", new g1.a_2.a_3("id", "TEXT", true, 1, null, 1));
                profileColumns.put("owner", new g1.a_2.a_3("owner", "TEXT", true, 0, null, 1));
                profileColumns.put("cid", new g1.a_2.a_3("cid", "TEXT", true, 0, null, 1));
                profileColumns.put("view", new g1.a_2.a_3("view", "TEXT", true, 0, null, 1));
                profileColumns.put("name", new g1.a_2.a_3("name", "TEXT", true, 0, null, 1));
                profileColumns.put("number", new g1.a_2.a_3("number", "INTEGER", true, 0, null, 1));
                profileColumns.put("rating", new g1.a_2.a_3("rating", "REAL", true, 0, null, 1));
                profileColumns.put("role", new g1.a_2.a_3("role", "INTEGER", true, 0, null, 1));
                profileColumns.put("phone", new g1.a_2.a_3("phone", "TEXT", true, 0, null, 1));
                profileColumns.put("mail", new g1.a_2.a_3("mail", "TEXT", true, 0, null, 1));
                profileColumns.put("address", new g1.a_2.a_3("address", "TEXT", true, 0, null, 1));
                profileColumns.put("country", new g1.a_2.a_3("country", "TEXT", true, 0, null, 1));
                profileColumns.put("region", new g1.a_2.a_3("region", "TEXT", true, 0, null, 1));
                profileColumns.put("city", new g1.a_2.a_3("city", "TEXT", true, 0, null, 1));
                profileColumns.put("lat", new g1.a_2.a_3("lat", "REAL", true, 0, null, 1));
                profileColumns.put("lng", new g1.a_2.a_3("lng", "REAL", true, 0, null, 1));
                profileColumns.put("reg_date", new g1.a_2.a_3("reg_date", "INTEGER", true, 0, null, 1));
                profileColumns.put("paid", new g1.a_2.a_3("paid", "INTEGER", true, 0, null, 1));
                profileColumns.put("balance", new g1.a_2.a_3("balance", "REAL", true, 0, null, 1));
                profileColumns.put("pay_date", new g1.a_2.a_3("pay_date", "INTEGER", true, 0, null, 1));
                profileColumns.put("income", new g1.a_2.a_3("income", "REAL", true, 0, null, 1));
                profileColumns.put("withdraw", new g1.a_2.a_3("withdraw", "REAL", true, 0, null, 1));
                profileColumns.put("expense", new g1.a_2.a_3("expense", "REAL", true, 0, null, 1));
                profileColumns.put("correction", new g1.a_2.a_3("correction", "REAL", true, 0, null, 1));
                profileColumns.put("balance_limit", new g1.a_2.a_3("balance_limit", "REAL", true, 0, null, 1));
                profileColumns.put("processing_count", new g1.a_2.a_3("processing_count", "INTEGER", true, 0, null, 1));
                profileColumns.put("processing_limit", new g1.a_2.a_3("processing_limit", "INTEGER", true, 0, null, 1));
                profileColumns.put("worker_percent", new g1.a_2.a_3("worker_percent", "REAL", true, 0, null, 1));
                profileColumns.put("worker_fee", new g1.a_2.a_3("worker_fee", "REAL", true, 0, null, 1));
                profileColumns.put("photo_update", new g1.a_2.a_3("photo_update", "INTEGER", true, 0, null, 1));
                HashSet<g1.a_2.b_2> profileForeignKeys = new HashSet<>(0);
                HashSet<g1.a_2.d_2> profileIndices = new HashSet<>(0);
                g1.a_2 profileInfo = new g1.a_2("profile", profileColumns, profileForeignKeys, profileIndices);
                g1.a_2 profileExisting = g1.a_2.a(db, "profile");
                if (!profileInfo.equals(profileExisting)) {
                    return new r_2.b_2(false, "profile(pro.task24worker.data.local.database.entity.ProfileEntity).\n Expected:\n" + profileInfo + "\n Found:\n" + profileExisting);
                }
                // 39 columns, matching the ticket CREATE statement.
                HashMap<String, g1.a_2.a_3> ticketColumns = new HashMap<>(39);
                ticketColumns.put("id", new g1.a_2.a_3("id", "TEXT", true, 1, null, 1));
                ticketColumns.put("number", new g1.a_2.a_3("number", "INTEGER", true, 0, null, 1));
                ticketColumns.put("state", new g1.a_2.a_3("state", "INTEGER", true, 0, null, 1));
                ticketColumns.put("priority", new g1.a_2.a_3("priority", "INTEGER", true, 0, null, 1));
                ticketColumns.put("subject", new g1.a_2.a_3("subject", "TEXT", true, 0, null, 1));
                ticketColumns.put("category_id", new g1.a_2.a_3("category_id", "TEXT", true, 0, null, 1));
                ticketColumns.put("last_update", new g1.a_2.a_3("last_update", "INTEGER", true, 0, null, 1));
                ticketColumns.put("execution_date", new g1.a_2.a_3("execution_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("reg_date", new g1.a_2.a_3("reg_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("plan_date", new g1.a_2.a_3("plan_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("accept_date", new g1.a_2.a_3("accept_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("end_date", new g1.a_2.a_3("end_date", "INTEGER", true, 0, null, 1));
                ticketColumns.put("client_name", new g1.a_2.a_3("client_name", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_address", new g1.a_2.a_3("client_address", "TEXT", true, 0, null, 1));
                ticketColumns.put("column_info", new g1.a_2.a_3("column_info", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_mail", new g1.a_2.a_3("client_mail", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_contact", new g1.a_2.a_3("client_contact", "TEXT", true, 0, null, 1));
                ticketColumns.put("client_info", new g1.a_2.a_3("client_info", "TEXT", true, 0, null, 1));
                ticketColumns.put("lat", new g1.a_2.a_3("lat", "REAL", true, 0, null, 1));
                ticketColumns.put("lng", new g1.a_2.a_3("lng", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_id", new g1.a_2.a_3("worker_id", "TEXT", true, 0, null, 1));
                ticketColumns.put("description", new g1.a_2.a_3("description", "TEXT", true, 0, null, 1));
                ticketColumns.put("comment", new g1.a_2.a_3("comment", "TEXT", true, 0, null, 1));
                ticketColumns.put("non_cash", new g1.a_2.a_3("non_cash", "INTEGER", true, 0, null, 1));
                ticketColumns.put("plan_amount", new g1.a_2.a_3("plan_amount", "INTEGER", true, 0, null, 1));
                ticketColumns.put("plan_sum", new g1.a_2.a_3("plan_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("amount", new g1.a_2.a_3("amount", "INTEGER", true, 0, null, 1));
                ticketColumns.put("sum", new g1.a_2.a_3("sum", "REAL", true, 0, null, 1));
                ticketColumns.put("total", new g1.a_2.a_3("total", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_percent", new g1.a_2.a_3("worker_percent", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_sum", new g1.a_2.a_3("worker_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("profit_sum", new g1.a_2.a_3("profit_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("supply_sum", new g1.a_2.a_3("supply_sum", "REAL", true, 0, null, 1));
                ticketColumns.put("worker_note", new g1.a_2.a_3("worker_note", "TEXT", true, 0, null, 1));
                ticketColumns.put("author", new g1.a_2.a_3("author", "TEXT", true, 0, null, 1));
                ticketColumns.put("code", new g1.a_2.a_3("code", "TEXT", true, 0, null, 1));
                ticketColumns.put("properties", new g1.a_2.a_3("properties", "TEXT", true, 0, null, 1));
                ticketColumns.put("is_new", new g1.a_2.a_3("is_new", "INTEGER", true, 0, null, 1));
                ticketColumns.put("reminded", new g1.a_2.a_3("reminded", "INTEGER", true, 0, null, 1));
                HashSet<g1.a_2.b_2> ticketForeignKeys = new HashSet<>(0);
                HashSet<g1.a_2.d_2> ticketIndices = new HashSet<>(0);
                g1.a_2 ticketInfo = new g1.a_2("ticket", ticketColumns, ticketForeignKeys, ticketIndices);
                g1.a_2 ticketExisting = g1.a_2.a(db, "ticket");
                if (!ticketInfo.equals(ticketExisting)) {
                    return new r_2.b_2(false, "ticket(pro.task24worker.data.local.database.entity.TicketEntity).\n Expected:\n" + ticketInfo + "\n Found:\n" + ticketExisting);
                }
                HashMap<String, g1.a_2.a_3> trackPointColumns = new HashMap<>(9);
                trackPointColumns.put("id", new g1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                trackPointColumns.put("time", new g1.a_2.a_3("time", "INTEGER", true, 0, null, 1));
                trackPointColumns.put("lat", new g1.a_2.a_3("lat", "REAL", true, 0, null, 1));
                trackPointColumns.put("lng", new g1.a_2.a_3("lng", "REAL", true, 0, null, 1));
                trackPointColumns.put("alt", new g1.a_2.a_3("alt", "REAL", true, 0, null, 1));
                trackPointColumns.put("accuracy", new g1.a_2.a_3("accuracy", "REAL", true, 0, null, 1));
                trackPointColumns.put("speed", new g1.a_2.a_3("speed", "REAL", true, 0, null, 1));
                trackPointColumns.put("satellites", new g1.a_2.a_3("satellites", "INTEGER", true, 0, null, 1));
                trackPointColumns.put("provider", new g1.a_2.a_3("provider", "TEXT", true, 0, null, 1));
                HashSet<g1.a_2.b_2> trackPointForeignKeys = new HashSet<>(0);
                HashSet<g1.a_2.d_2> trackPointIndices = new HashSet<>(0);
                g1.a_2 trackPointInfo = new g1.a_2("track_point", trackPointColumns, trackPointForeignKeys, trackPointIndices);
                g1.a_2 trackPointExisting = g1.a_2.a(db, "track_point");
                if (!trackPointInfo.equals(trackPointExisting)) {
                    return new r_2.b_2(false, "track_point(pro.task24worker.data.local.database.entity.TrackPointEntity).\n Expected:\n" + trackPointInfo + "\n Found:\n" + trackPointExisting);
                }
                // Reached only when all six tables matched.
                return new r_2.b_2(true, null);
            }
        });
        Context context = configuration.a;
        return configuration.c.a(new i1.d_2.b_2(context, configuration.b, callback));
    }

    @Override
    public final k_2 createInvalidationTracker() {
        // Both maps are empty because createAllTables creates no FTS tables and no views. The
        // varargs list must name every table whose changes should be observed.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new k_2(this, shadowTablesMap, viewTables, "category", "log", "metadata", "profile", "ticket", "track_point");
    }

    @Override
    public final List<f1.a_2> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // No auto-migrations are declared, so schema changes rely on whatever migrations the
        // configuration supplies.
        return Arrays.asList(new f1.a_2[0]);
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // One entry per DAO interface. Insertion order is irrelevant in a HashMap.
        HashMap hashMap = new HashMap();
        hashMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
        hashMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
        hashMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
        hashMap.put(MetadataDao.class, MetadataDao_Impl.getRequiredConverters());
        hashMap.put(TicketDao.class, TicketDao_Impl.getRequiredConverters());
        hashMap.put(TrackPointDao.class, TrackPointDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public final CategoryDao categoryDao() {
        CategoryDao categoryDao;
        // Fast path: once set, the field is returned without locking.
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        // The second check inside the lock ensures two racing callers still share one
        // CategoryDao_Impl. The value is copied into a local while the lock is held.
        synchronized (this) {
            if (this._categoryDao == null) {
                this._categoryDao = new CategoryDao_Impl(this);
            }
            categoryDao = this._categoryDao;
        }
        return categoryDao;
    }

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

    @Override
    public final void clearAllTables() {
        // Checked before any database work, so a call on the main thread fails before anything is
        // deleted.
        super.assertNotMainThread();
        i1.c db = super.getOpenHelper().e0();
        try {
            // All six DELETEs commit together. If one throws, setTransactionSuccessful is skipped
            // and endTransaction discards the earlier deletes.
            super.beginTransaction();
            // The tables have no foreign keys, so the order of the DELETEs is free.
            db.q("DELETE FROM `category`");
            db.q("DELETE FROM `log`");
            db.q("DELETE FROM `metadata`");
            db.q("DELETE FROM `profile`");
            db.q("DELETE FROM `ticket`");
            db.q("DELETE FROM `track_point`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.g0("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction, so it runs only when db.G() is
            // false. VACUUM rebuilds the file so that space freed by the deletes is given back.
            if (!db.G()) {
                db.q("VACUUM");
            }
        }
    }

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
