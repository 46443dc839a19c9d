/*
 * Implements TrackPointDao on a RoomDatabase. The constructor builds an insert adapter, a delete
 * adapter and two reusable DELETE statements. Each write runs in its own transaction on the
 * calling thread and is rolled back if it throws. Each read binds its arguments at once and wraps
 * the query in Maybe.fromCallable, so the SQL runs only when subscribed. All reads share
 * readTrackPoints to map rows to entities.
 */
package pro.task24worker.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pro.task24worker.data.local.database.entity.TrackPointEntity;

/**
 * Room implementation of TrackPointDao over the `track_point` table, in the form of TicketDao_Impl.
 */
public final class TrackPointDao_Impl implements TrackPointDao {
  /**
   * Every statement and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackPointEntity> __insertionAdapterOfTrackPointEntity;

  private final EntityDeletionOrUpdateAdapter<TrackPointEntity> __deletionAdapterOfTrackPointEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public TrackPointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackPointEntity = new EntityInsertionAdapter<TrackPointEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL for an id of 0, which leaves the key to the database. A nonzero
        // id is inserted as given, and a clash aborts the insert with an exception.
        return "INSERT OR ABORT INTO `track_point` (`id`,`time`,`lat`,`lng`,`alt`,`accuracy`,`speed`,`satellites`,`provider`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackPointEntity value) {
        // Bind positions are 1-based and follow the column order of the INSERT above. For example,
        // lat goes to position 3.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindDouble(3, value.getLat());
        stmt.bindDouble(4, value.getLng());
        stmt.bindDouble(5, value.getAlt());
        stmt.bindDouble(6, value.getAccuracy());
        stmt.bindDouble(7, value.getSpeed());
        stmt.bindLong(8, value.getSatellites());
        stmt.bindString(9, value.getProvider());
      }
    };
    this.__deletionAdapterOfTrackPointEntity = new EntityDeletionOrUpdateAdapter<TrackPointEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; the other fields of the entity are ignored.
        return "DELETE FROM `track_point` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackPointEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Shared statements are compiled once and handed out by acquire() and taken back by release(),
    // so repeated calls reuse them.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM track_point";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM track_point WHERE time < ?";
        return _query;
      }
    };
  }

  @Override
  public void saveTrackPoints(final List<TrackPointEntity> trackPoints) {
    // Fails fast when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row fails, setTransactionSuccessful is
    // skipped, endTransaction rolls everything back, and no point from the batch is stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackPointEntity.insert(trackPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrackPoints(final List<TrackPointEntity> trackPoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by its id. Ids that are not stored change nothing.
      __deletionAdapterOfTrackPointEntity.handleMultiple(trackPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so it
    // returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // The cutoff is bound before the transaction starts. Rows with time strictly below it are
    // removed.
    _stmt.bindLong(1, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public Maybe<List<TrackPointEntity>> getTrackPoints() {
    final String _sql = "SELECT * FROM track_point";
    // The second argument is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the thread that subscribes, once for each subscription. readTrackPoints
    // always returns a list, so this emits a list, which may be empty, and never completes without
    // a value.
    return Maybe.fromCallable(new Callable<List<TrackPointEntity>>() {
      @Override
      public List<TrackPointEntity> call() throws Exception {
        return readTrackPoints(__db, _statement);
      }

      // The pooled statement goes back to Room only when this callable is garbage collected, so it
      // stays bound across repeated subscriptions until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<TrackPointEntity>> getTrackPointsBy(final long time) {
    final String _sql = "SELECT * FROM track_point WHERE time > ?";
    // One bind argument: the lower time bound, which is exclusive.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    return Maybe.fromCallable(new Callable<List<TrackPointEntity>>() {
      @Override
      public List<TrackPointEntity> call() throws Exception {
        return readTrackPoints(__db, _statement);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps every row of the query to a TrackPointEntity; the cursor is closed in any case.
   */
  private static List<TrackPointEntity> readTrackPoints(RoomDatabase __db, RoomSQLiteQuery _statement) {
    // false means the cursor is read directly instead of being copied, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSatellites = CursorUtil.getColumnIndexOrThrow(_cursor, "satellites");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      // The list is presized to the row count, so adding the rows does not grow it.
      final List<TrackPointEntity> _result = new ArrayList<TrackPointEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The arguments must follow the constructor order of TrackPointEntity. A NULL provider
        // column is read as null.
        _result.add(new TrackPointEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTime), _cursor.getDouble(_cursorIndexOfLat), _cursor.getDouble(_cursorIndexOfLng), _cursor.getDouble(_cursorIndexOfAlt), _cursor.getDouble(_cursorIndexOfAccuracy), _cursor.getDouble(_cursorIndexOfSpeed), _cursor.getInt(_cursorIndexOfSatellites), _cursor.getString(_cursorIndexOfProvider)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Every column maps to a primitive or a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
