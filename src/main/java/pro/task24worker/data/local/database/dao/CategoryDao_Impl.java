/*
 * Runs the category table's SQL through Room. Writes bind each entity's six fields into a reused
 * statement inside a transaction, and reads turn cursor rows back into entities through
 * readCategories. The two list queries return Flowables that run again whenever Room reports a
 * change to the category table, so a save or delete here makes them emit a fresh list.
 * getCategoryBy reads once per subscription.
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
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pro.task24worker.data.local.database.entity.CategoryEntity;

/**
 * Room implementation of CategoryDao over the `category` table, in the form of TicketDao_Impl.
 */
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  /**
   * Keeps one compiled INSERT OR REPLACE statement; on a key clash SQLite deletes the old row and
   * inserts the new one.
   */
  private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `category` (`id`,`name`,`parent_id`,`photo_url`,`photo_update`,`filtered`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryEntity value) {
        // Bind positions 1 to 6 follow the column list in createQuery; moving one without the
        // other stores values in the wrong columns.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getParentId());
        stmt.bindString(4, value.getPhotoUrl());
        stmt.bindLong(5, value.getPhotoUpdate());
        // The flag is stored as 1 or 0, the same form that getCategoriesBy binds and
        // readCategories reads back.
        final int _tmp = value.isFiltered() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  @Override
  public void saveCategories(final List<CategoryEntity> categories) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row fails, endTransaction runs without
    // setTransactionSuccessful and none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryEntity.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveCategory(final CategoryEntity category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryEntity.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, after
    // endTransaction, so it returns for reuse even when the delete throws.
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
  public Flowable<List<CategoryEntity>> getAllCategories() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable on subscription and again each time the category table is
    // invalidated, reusing the same bound statement for every run.
    return RxRoom.createFlowable(__db, new String[]{"category"}, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        return readCategories(__db, _statement);
      }

      @Override
      public void finalize() {
        // The statement is released only when the callable is collected, since the Flowable may
        // run the query again for as long as it lives.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CategoryEntity>> getCategoriesBy(final boolean filtered) {
    final String _sql = "SELECT * FROM category WHERE filtered = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = filtered ? 1 : 0;
    // getCategoriesBy(true) binds 1, so only rows saved with isFiltered true match.
    _statement.bindLong(_argIndex, _tmp);
    return RxRoom.createFlowable(__db, new String[]{"category"}, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        return readCategories(__db, _statement);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<CategoryEntity> getCategoryBy(final String id) {
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Unlike the list queries, this reads once per subscription and does not follow later changes
    // to the table.
    return Maybe.fromCallable(new Callable<CategoryEntity>() {
      @Override
      public CategoryEntity call() throws Exception {
        final List<CategoryEntity> _result = readCategories(__db, _statement);
        // An unknown id gives an empty list, so null is returned and the Maybe completes with no
        // item; otherwise the first row is used.
        return _result.isEmpty() ? null : _result.get(0);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps every row of the query to a CategoryEntity; the cursor is closed in any case.
   */
  private static List<CategoryEntity> readCategories(RoomDatabase __db, RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop; a missing column throws here
      // instead of on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfPhotoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_update");
      final int _cursorIndexOfIsFiltered = CursorUtil.getColumnIndexOrThrow(_cursor, "filtered");
      // Sized to the row count so the list does not grow while filling; zero rows give an empty
      // list, not null.
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final boolean _tmpIsFiltered = _cursor.getInt(_cursorIndexOfIsFiltered) != 0;
        _result.add(new CategoryEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfParentId), _cursor.getString(_cursorIndexOfPhotoUrl), _cursor.getLong(_cursorIndexOfPhotoUpdate), _tmpIsFiltered));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
