/*
 * Runs the metadata table's SQL through Room. saveMetadata and deleteMetadata each write inside a
 * transaction on the caller's thread. getMetadata returns a Flowable that reads the first row
 * again whenever the metadata table changes, so a save or delete here makes it look again.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pro.task24worker.data.local.database.entity.MetadataEntity;

/**
 * Room implementation of MetadataDao over the `metadata` table, in the form of TicketDao_Impl.
 */
public final class MetadataDao_Impl implements MetadataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MetadataEntity> __insertionAdapterOfMetadataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMetadata;

  public MetadataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetadataEntity = new EntityInsertionAdapter<MetadataEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key; a nonzero id that
        // already exists has its row replaced.
        return "INSERT OR REPLACE INTO `metadata` (`id`,`metadata`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetadataEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getMetadata());
      }
    };
    this.__preparedStmtOfDeleteMetadata = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM metadata";
        return _query;
      }
    };
  }

  @Override
  public void saveMetadata(final MetadataEntity metadata) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfMetadataEntity.insert(metadata);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMetadata() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally, so the shared
    // statement returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMetadata.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMetadata.release(_stmt);
    }
  }

  /**
   * Emits nothing while the table is empty (RxRoom passes a null result on as no item).
   */
  @Override
  public Flowable<MetadataEntity> getMetadata() {
    final String _sql = "SELECT * FROM metadata LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each run uses the same bound statement; Room starts a run on subscription and after each
    // change to the metadata table.
    return RxRoom.createFlowable(__db, new String[]{"metadata"}, new Callable<MetadataEntity>() {
      @Override
      public MetadataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final MetadataEntity _result;
          // Only the first row of the cursor is read, matching LIMIT 1.
          if (_cursor.moveToFirst()) {
            _result = new MetadataEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfMetadata));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Release waits until the callable is collected, because the Flowable may run the query
        // again until then.
        _statement.release();
      }
    });
  }

  /**
   * No converters are needed, since both columns map to a long and a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
