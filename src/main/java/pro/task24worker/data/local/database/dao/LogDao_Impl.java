/*
 * Runs the log table's SQL through Room. insert, the two deletes and count run on the caller's
 * thread; each write is wrapped in a transaction, and count closes its cursor in finally. getAll
 * and getAllBy return Flowables that Room runs again whenever the log table changes, so each
 * insert makes them emit the whole list again. Rows come back through readLogs.
 */
package pro.task24worker.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pro.task24worker.data.local.database.entity.LogEntity;

/**
 * Room implementation of LogDao over the `log` table, in the form of TicketDao_Impl. The id of an
 * inserted line is left to AUTOINCREMENT (an id of 0 counts as unset).
 */
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogEntity> __insertionAdapterOfLogEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogEntity = new EntityInsertionAdapter<LogEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key clash throw instead of replacing. The throw skips
        // setTransactionSuccessful in insert, so nothing is written.
        return "INSERT OR ABORT INTO `log` (`id`,`type`,`tag`,`message`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntity value) {
        // The SQL's nullif(?, 0) binds an id of 0 as NULL, so a new LogEntity built with id 0 gets
        // its key from the database.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getType());
        stmt.bindString(3, value.getTag());
        stmt.bindString(4, value.getMessage());
        // The date goes in as a long, the same form deleteOlderThan compares against.
        stmt.bindLong(5, value.getDate());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM log";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With date 1000, a line dated 999 is removed and a line dated 1000 stays.
        final String _query = "DELETE FROM log WHERE date < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LogEntity log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogEntity.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public void deleteOlderThan(final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // The cutoff is bound to the acquired statement before the transaction opens; release in
    // finally returns the statement for the next call.
    _stmt.bindLong(1, date);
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
  public int count() {
    final String _sql = "SELECT count(id) FROM log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // SQL count(id) yields one row even on an empty table, so the 0 branch only covers a cursor
      // with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-off statement is released at once, since nothing reuses it after the cursor is
      // read.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<LogEntity>> getAll() {
    final String _sql = "SELECT * FROM log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs again on each invalidation of the log table, including the commits made by insert and
    // by the deletes above.
    return RxRoom.createFlowable(__db, new String[]{"log"}, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        return readLogs(__db, _statement);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<LogEntity>> getAllBy(final String type) {
    final String _sql = "SELECT * FROM log WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only lines whose type equals the given string exactly are read.
    _statement.bindString(_argIndex, type);
    return RxRoom.createFlowable(__db, new String[]{"log"}, new Callable<List<LogEntity>>() {
      @Override
      public List<LogEntity> call() throws Exception {
        return readLogs(__db, _statement);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps every row of the query to a LogEntity; the cursor is closed in any case.
   */
  private static List<LogEntity> readLogs(RoomDatabase __db, RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<LogEntity> _result = new ArrayList<LogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The id read back is the key the database assigned, not the 0 the entity was inserted
        // with.
        _result.add(new LogEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfTag), _cursor.getString(_cursorIndexOfMessage), _cursor.getLong(_cursorIndexOfDate)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * No converters are needed, since every column maps to a plain long or string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
