/*
 * Stores and reads ticket rows in the SQLite table ticket through a Room database handle, turning
 * each TicketEntity into a row and each row back into a TicketEntity. Writes go through statements
 * that are either held by the class and reused, or compiled per call when the number of
 * placeholders depends on the input. Each write runs in its own transaction, which commits only
 * when the statement finishes without throwing. Reads build a pooled query, bind its arguments
 * once, and hand a Callable to an RxJava wrapper. Flowable results re-run the query whenever the
 * ticket table changes, while Maybe and Single results run it once per subscription. Every query
 * that returns whole rows maps the same thirty-nine columns by name, in the field order used by
 * the insert statement.
 */
package pro.task24worker.data.local.database.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;


import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pro.task24worker.data.local.database.entity.TicketEntity;

public final class TicketDao_Impl implements TicketDao {
  /**
   * Database handle shared by every adapter, shared statement and query below. It supplies
   * transactions, statement compilation, and the table-change tracking that the Flowable queries
   * listen to.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole TicketEntity with INSERT OR REPLACE, so an entity that hits a unique constraint
   * overwrites the existing row instead of failing. Both save methods go through this one adapter,
   * so its column order is the single place the write layout is defined.
   */
  private final EntityInsertionAdapter<TicketEntity> __insertionAdapterOfTicketEntity;

  /**
   * Deletes one row per entity and matches on id only, so every other field of the entity passed
   * in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TicketEntity> __deletionAdapterOfTicketEntity;

  /**
   * A compiled DELETE by id, held once and reused across calls. A caller must acquire it, bind it,
   * execute it and release it, because one instance serves all calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTicketBy;

  /**
   * A compiled statement with no arguments that empties the ticket table. It is shared in the same
   * acquire and release way as the statement above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates the two adapters and two shared statements that the write methods use. Each object
   * supplies its SQL through createQuery, and that text is compiled when the statement is
   * acquired.
   */
  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketEntity = new EntityInsertionAdapter<TicketEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirty-nine column names and the thirty-nine placeholders must stay in step with the
        // bind indexes below. Placeholder 1 is id, 2 is number, and so on up to 39, which is
        // reminded. A new column needs a name here, a placeholder here and a bind call at the
        // matching index.
        return "INSERT OR REPLACE INTO `ticket` (`id`,`number`,`state`,`priority`,`subject`,`category_id`,`last_update`,`execution_date`,`reg_date`,`plan_date`,`accept_date`,`end_date`,`client_name`,`client_address`,`column_info`,`client_mail`,`client_contact`,`client_info`,`lat`,`lng`,`worker_id`,`description`,`comment`,`non_cash`,`plan_amount`,`plan_sum`,`amount`,`sum`,`total`,`worker_percent`,`worker_sum`,`profit_sum`,`supply_sum`,`worker_note`,`author`,`code`,`properties`,`is_new`,`reminded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the thirty-nine placeholders from the entity. A nullable string gets bindNull when
      // it is absent, because bindString on Android rejects null. Numeric fields are bound
      // straight from primitives. Booleans become 1 or 0, because SQLite has no boolean storage
      // type.
      @Override
      public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
        // A null id is written as NULL rather than skipped. Such a row can still be inserted, but
        // the delete paths, which compare with id = ?, cannot reach it by a null id.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // number, state and priority come from primitives, so these three columns are never NULL
        // in rows written here. state is the value that the state filters in the queries further
        // down compare against.
        stmt.bindLong(2, value.getNumber());
        stmt.bindLong(3, value.getState());
        stmt.bindLong(4, value.getPriority());
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryId());
        }
        // Six long values fill placeholders 7 to 12, in the order last_update, execution_date,
        // reg_date, plan_date, accept_date, end_date. The read side fetches them in the same order
        // with getLong.
        stmt.bindLong(7, value.getLastUpdate());
        stmt.bindLong(8, value.getExecutionDate());
        stmt.bindLong(9, value.getRegDate());
        stmt.bindLong(10, value.getPlanDate());
        stmt.bindLong(11, value.getAcceptDate());
        stmt.bindLong(12, value.getEndDate());
        if (value.getClientName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClientName());
        }
        if (value.getClientAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getClientAddress());
        }
        if (value.getClientPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getClientPhone());
        }
        if (value.getClientMail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getClientMail());
        }
        if (value.getClientContact() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getClientContact());
        }
        if (value.getClientInfo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClientInfo());
        }
        // lat and lng are stored through bindDouble and read back with getDouble, so each value
        // comes back as the same Java double.
        stmt.bindDouble(19, value.getLat());
        stmt.bindDouble(20, value.getLng());
        if (value.getWorkerId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWorkerId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getComment() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getComment());
        }
        // non_cash is stored as 1 for true and 0 for false. The readers turn it back with a
        // non-zero test, so a value such as 2 written by other code would also read as true.
        final int _tmp;
        _tmp = value.getNonCash() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        // plan_amount and amount are bound as longs, and the values around them are bound as
        // doubles. Each reader uses the getter of the same kind, so a change of type on one side
        // must be made on the other as well.
        stmt.bindLong(25, value.getPlanAmount());
        stmt.bindDouble(26, value.getPlanSum());
        stmt.bindLong(27, value.getAmount());
        stmt.bindDouble(28, value.getSum());
        stmt.bindDouble(29, value.getTotal());
        stmt.bindDouble(30, value.getWorkerPercent());
        stmt.bindDouble(31, value.getWorkerSum());
        stmt.bindDouble(32, value.getProfitSum());
        stmt.bindDouble(33, value.getSupplySum());
        if (value.getWorkerNote() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getWorkerNote());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getAuthor());
        }
        if (value.getCode() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCode());
        }
        if (value.getProperties() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getProperties());
        }
        // is_new and reminded use the same 1 and 0 encoding. The count queries depend on it: their
        // bare is_new and NOT reminded conditions treat 0 as false and any other number as true.
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(38, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getReminded() ? 1 : 0;
        stmt.bindLong(39, _tmp_2);
      }
    };
    // The delete statement keys on id alone. handleMultiple binds and runs that one compiled
    // statement once for each entity in the list.
    this.__deletionAdapterOfTicketEntity = new EntityDeletionOrUpdateAdapter<TicketEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ticket` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
        // A null id binds NULL. Because NULL = NULL is not true in SQL, such an entity deletes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Backs deleteTicketBy. It matches the same id column as the deletion adapter, but it takes
    // the id string directly, so no entity is needed.
    this.__preparedStmtOfDeleteTicketBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This text writes the names without backticks, while the adapters quote them. Both forms
        // refer to the same table and column.
        final String _query = "DELETE FROM ticket WHERE id = ?";
        return _query;
      }
    };
    // Backs deleteAll. With no WHERE clause it removes every ticket row, and the change causes
    // every Flowable query below to run again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are no placeholders, so the statement is ready to run as soon as it is acquired.
        final String _query = "DELETE FROM ticket";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one ticket in its own transaction. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back. The exception then reaches
   * the caller, and no part of the row is left behind.
   */
  @Override
  public void saveTicket(final TicketEntity ticket) {
    // Throws when called inside a suspending transaction, where this blocking write path must not
    // run. Every public method here that opens a transaction makes this check first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the entity, executes the insert and
      // releases the statement for the next call.
      __insertionAdapterOfTicketEntity.insert(ticket);
      // Marking success before endTransaction is what makes endTransaction commit instead of roll
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path. It commits only when the line above was
      // reached.
      __db.endTransaction();
    }
  }

  /**
   * Saves every ticket in the list inside one transaction. Either all rows are inserted or
   * replaced, or, if one insert throws, none of them is kept. An empty list commits an empty
   * transaction. When two entries share a key, the later one in list order remains, because each
   * insert replaces the row before it.
   */
  @Override
  public void saveTickets(final List<TicketEntity> tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement for every element and rebinds it for each
      // entity. This avoids compiling the SQL once per row.
      __insertionAdapterOfTicketEntity.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed ticket by id within one transaction, so a failure part-way through also
   * rolls back the deletes already done. An entity whose id has no row is passed over by SQLite
   * and raises no error.
   */
  @Override
  public void deleteTickets(final List<TicketEntity> tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows deleted, but the value is dropped here. A
      // caller therefore cannot tell how many of the entities matched.
      __deletionAdapterOfTicketEntity.handleMultiple(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the argument. A null id binds NULL, which matches no row, so
   * the call then commits without deleting anything.
   */
  @Override
  public void deleteTicketBy(final String id) {
    __db.assertNotSuspendingTransaction();
    // Holds the shared statement for this call alone until it is released. Binding before the
    // transaction starts is fine, because binding touches no table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketBy.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that number is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back even when execution throws. Without
      // it, later calls would compile fresh statements instead of reusing the shared one.
      __preparedStmtOfDeleteTicketBy.release(_stmt);
    }
  }

  /**
   * Removes every ticket whose id is not in the list, so only the listed tickets remain. For
   * example, ids ["a","b"] build DELETE FROM ticket WHERE id NOT IN (?,?) with "a" at index 1 and
   * "b" at index 2, and only rows a and b survive. An empty list gives NOT IN (), which SQLite
   * treats as true for every row, so every ticket is deleted.
   */
  @Override
  public void deleteTicketsExcept(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // Only placeholders are appended to the text, never the ids, so the ids reach SQLite only as
    // bound values.
    _stringBuilder.append("DELETE FROM ticket WHERE id NOT IN (");
    // ids must not be null. size() is called directly, so a null list throws NullPointerException
    // before any SQL is built.
    final int _inputSize = ids.size();
    // appendPlaceholders writes one question mark per id, separated by commas; three ids give
    // ?,?,?. Zero ids write nothing, which leaves the empty parentheses described above.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled from this call's SQL text instead of taken from a shared statement, because the
    // number of placeholders changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind indexes start at 1 and follow the list's iteration order, so n ids fill indexes 1 to n.
    int _argIndex = 1;
    for (String _item : ids) {
      // A null entry binds NULL. Under SQL rules, id NOT IN (..., NULL) is never true, so one null
      // in the list makes the call delete nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in a transaction like the other writes. A failure skips
    // setTransactionSuccessful, and endTransaction then rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes exactly the tickets whose id appears in the list, in one transaction. For example,
   * ["x"] becomes DELETE FROM ticket WHERE id IN (?) with "x" at index 1. A repeated id is
   * harmless, because IN only tests membership. A null entry matches no row. An empty list builds
   * IN (), which is false for every row, so nothing is deleted.
   */
  @Override
  public void deleteTicketsBy(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM ticket WHERE id IN (");
    // Read before binding; if the list changed size between this read and the loop, the
    // placeholder count and the binds would no longer match.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call, because the SQL text depends on how many ids were
    // passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so every listed row is removed together or, on failure, none
      // is.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the ticket table in one transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement has no arguments, so it can be executed right after it is acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released even when execution throws, so the next deleteAll can reuse the same compiled
      // statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Streams every ticket as a list. RxRoom.createFlowable runs the callable when a subscriber
   * arrives and again each time Room reports the ticket table as changed, so any save or delete in
   * this class leads to a fresh list. The same pooled query object serves every one of those runs.
   */
  @Override
  public Flowable<List<TicketEntity>> getAllTickets() {
    final String _sql = "SELECT * FROM ticket";
    // A pooled query with no arguments. It must outlive this method, because the Flowable may run
    // it many times, so it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the ticket table is observed. Writes to other tables do not cause this query to run
    // again.
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly
        // while it is open, with no copy taken first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop. A missing column
          // throws at once instead of producing an entity with a field left unset.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // The list is sized from the cursor's row count so it does not grow while rows are
          // added. An empty table gives an empty list, not null, so the Flowable still emits.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          // The cursor starts before the first row. Each pass of the loop reads one row, and the
          // loop stops after the last.
          while(_cursor.moveToNext()) {
            final TicketEntity _item;
            final String _tmpId;
            // Text columns go through isNull first, so a SQL NULL becomes a Java null explicitly
            // instead of depending on what getString returns.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // Integer and real columns are read straight into primitives without a null check,
            // which matches the insert binding them from primitives.
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            // Decoded with a non-zero test, the reverse of the 1 and 0 encoding in the insert
            // adapter.
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            // The thirty-nine values are passed by position. Any change to the TicketEntity
            // constructor must be made here and in the eight other blocks in this class that map
            // full rows.
            _item = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the constructor
          // throws partway through a row.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected, which can happen only after the Flowable and
      // its subscribers have let go of it. Only then is the pooled query returned.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams the tickets of one category whose state is any of the given values. For example,
   * categoryId "c1" and state {1, 3} build SELECT * FROM ticket WHERE category_id = ? AND state IN
   * (?,?), with "c1" at index 1, 1 at index 2 and 3 at index 3. An empty state array gives IN (),
   * and the list is then empty on every emission.
   */
  @Override
  public Flowable<List<TicketEntity>> getTicketsBy(final String categoryId, final int[] state) {
    // The category uses one fixed placeholder; only the state list varies in length.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM ticket WHERE category_id = ").append("?").append(" AND state IN (");
    // state must not be null. Its length is read directly, so a null array throws
    // NullPointerException when the method is called, before any Flowable exists.
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for the category plus one for each state; with the example above, 1 + 2 = 3.
    // acquire sizes the pooled query to this count.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null categoryId binds NULL, and category_id = NULL is never true. A null category
    // therefore gives an empty list; it does not select tickets with no category.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // State values start right after the single category argument, at index 2.
    _argIndex = 2;
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The bound arguments stay fixed for the life of this Flowable. Each re-run after a table
    // change uses the same category and states, so a different filter needs a new call.
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up again on every run, because each run opens a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // There is no ORDER BY in the query, so rows arrive in whatever order SQLite returns
          // them.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // number is read as a long, and state and priority as ints, matching the kinds the
            // insert binds them with.
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            // non_cash is one of three boolean fields in the row, with is_new and reminded, all
            // three stored as integers.
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _item_1 = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query, sized for one argument plus one per state, once the callable
        // is collected.
        _statement.release();
      }
    });
  }

  /**
   * Streams tickets whose category is any of the given ids. For example, ["a","b","c"] becomes
   * category_id in (?,?,?) with the three ids bound at indexes 1 to 3. A repeated id does not
   * repeat rows, a null entry matches nothing, and an empty list yields an empty list on every
   * emission.
   */
  @Override
  public Flowable<List<TicketEntity>> getTicketsBy(final List<String> categoriesId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM ticket WHERE category_id in (");
    // categoriesId must not be null, since size() is called on it directly.
    final int _inputSize = categoriesId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 means no fixed argument comes before the list, so the total equals the list
    // size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in the list's iteration order. The size was read above, so the list must not change in
    // between, or the placeholder count and the binds would disagree.
    for (String _item : categoriesId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Observes only the ticket table. Changes to any other table do not re-run this filter.
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // The capacity is the number of matching rows at the moment of this run. Each later
          // emission builds a new list, so subscribers never share one list across runs.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            // lat and lng are read with getDouble, in the same order they are bound on insert.
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _item_1 = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Combines both filters: the category must be in the list and the state in the array. For
   * example, categories ["a","b"] and state {2, 5, 7} give category_id in (?,?) AND state in
   * (?,?,?), five arguments in all. If either input is empty, its IN () is false and the result is
   * empty.
   */
  @Override
  public Flowable<List<TicketEntity>> getTicketsBy(final List<String> categoriesId,
      final int[] state) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM ticket WHERE category_id in (");
    final int _inputSize = categoriesId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The categories take the first run of placeholders and the states the second, so the binds
    // below must follow the same order.
    _stringBuilder.append(") AND state in (");
    final int _inputSize_1 = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // With the example above this is 0 + 2 + 3 = 5, which is how many slots the pooled query is
    // given.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : categoriesId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // States begin one past the last category; with two categories, the first state goes to index
    // 1 + 2 = 3. The index is set from the list size rather than carried over from the loop above.
    _argIndex = 1 + _inputSize;
    for (int _item_1 : state) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // Each run creates its own list, so a subscriber may keep an earlier emission without it
          // being changed by a later run.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item_2;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            // Real columns have no null check and are read as plain doubles.
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _item_2 = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query holds both runs of arguments until this release.
        _statement.release();
      }
    });
  }

  /**
   * Streams tickets whose state is any of the given values, in every category. For example, {0, 4}
   * gives state IN (?,?) with 0 at index 1 and 4 at index 2. An empty array gives an empty list.
   */
  @Override
  public Flowable<List<TicketEntity>> getTicketsBy(final int[] state) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM ticket WHERE state IN (");
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed argument comes first, so the count is just the number of states.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each int state is bound with bindLong, because SQLite integers are 64-bit. Elements of a
    // primitive array cannot be null, so there is no bindNull case.
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs again on every change to the ticket table, including changes that do not affect tickets
    // in the chosen states.
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // An empty result here is an empty list, and it is still emitted to subscribers.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _item_1 = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when the callable is collected, as in the other
        // streaming queries.
        _statement.release();
      }
    });
  }

  /**
   * Same SELECT and mapping as getAllTickets, but wrapped through Maybe.fromCallable instead of the table-aware
   * wrapper used there.
   */
  @Override
  public Maybe<List<TicketEntity>> getAllTicketsOnce() {
    // The same query text as getAllTickets, with no arguments; only the wrapper chosen below
    // differs.
    final String _sql = "SELECT * FROM ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs the query once. The callable returns a list, possibly empty but never
    // null, so the Maybe succeeds with a value and does not complete empty.
    return Maybe.fromCallable(new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // An empty table gives an empty list, which is still a success value for the Maybe.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _item = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item);
          }
          // The list is handed to the single subscriber of this run, and no later run happens
          // unless the Maybe is subscribed again.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is collected. Subscribing the same Maybe again reuses
        // the query while it is still held.
        _statement.release();
      }
    });
  }

  /**
   * Streams the number of tickets and emits again whenever the ticket table changes. count(id)
   * counts the rows whose id is not NULL.
   */
  @Override
  public Flowable<Integer> getTotalTicketsCount() {
    // Only count(id) is selected, so no row is mapped into an entity.
    final String _sql = "SELECT count(id) FROM ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The aggregate is read by position 0, since it is the only column in the result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate with no GROUP BY returns exactly one row even for an empty table, so
          // moveToFirst succeeds, and the value in that case is 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // count never yields NULL, so neither this branch nor the no-row branch below is
            // reached by this query. The Integer wrapper exists only to allow for them.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    });
  }

  /**
   * Streams how many tickets match both the category list and the state array, and emits again on
   * ticket table changes. For example, one category and states {1, 2} give category_id IN (?) AND
   * state IN (?,?) with three arguments. An empty list or an empty array makes the count 0.
   */
  @Override
  public Flowable<Integer> getTotalTicketsCount(final List<String> categoriesId,
      final int[] state) {
    // Same filter shape as the two-list row query above, but it returns only the count.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT count(id) FROM ticket WHERE category_id IN (");
    final int _inputSize = categoriesId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND state IN (");
    final int _inputSize_1 = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The categories plus the states; one category and two states give 0 + 1 + 2 = 3.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : categoriesId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The first state binds one past the category count; with one category that is index 2.
    _argIndex = 1 + _inputSize;
    for (int _item_1 : state) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One row always comes back here. A filter that matches nothing gives the value 0, not a
          // missing row.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    });
  }

  /**
   * Counts tickets in any of the given states, in every category. An empty array counts 0.
   */
  @Override
  public Flowable<Integer> getTotalTicketsCount(final int[] state) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT count(id) FROM ticket WHERE state IN (");
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each state fills the next index, starting at 1.
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Even with no match, the single aggregate row is present and holds 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    });
  }

  /**
   * Loads one ticket by id, once per subscription, without watching the table. When no row has
   * that id, or the id is null, the callable returns null.
   */
  @Override
  public Maybe<TicketEntity> getTicketBy(final String ticketId) {
    // One placeholder, for the id.
    final String _sql = "SELECT * FROM ticket WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ticketId binds NULL, and id = NULL matches nothing, so that case ends in the no-row
    // branch below.
    if (ticketId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ticketId);
    }
    // Maybe.fromCallable completes empty when the callable returns null and succeeds with the
    // entity otherwise. An exception from the query ends the Maybe with that exception.
    return Maybe.fromCallable(new Callable<TicketEntity>() {
      @Override
      public TicketEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The positions are looked up even when no row matches, since the lookup needs only the
          // column names of the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          final TicketEntity _result;
          // Only the first matching row is mapped; any further rows are not read.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _result = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
          } else {
            _result = null;
          }
          // Null when no row matched. What the caller receives for that is up to the Maybe.fromCallable
          // wrapper.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams the tickets of one category, running again on each change to the ticket table. A null
   * categoryId matches no rows, because category_id = NULL is never true, so it does not select
   * tickets that have no category.
   */
  @Override
  public Flowable<List<TicketEntity>> getTicketsBy(final String categoryId) {
    // One placeholder, for the category, and no state filter.
    final String _sql = "SELECT * FROM ticket WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // The bound category stays the same for every run of this Flowable.
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // The capacity is the row count of this category at the moment of this run; later
          // emissions build new lists.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            // Decoded from an integer with a non-zero test, in the same way as in the other
            // row-mapping blocks.
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _item = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams the count of new tickets, meaning those with a non-zero is_new, in the listed
   * categories and states. For example, categories ["a"] and state {1} give category_id IN (?) AND
   * is_new AND state IN (?), two arguments in all.
   */
  @Override
  public Flowable<Integer> getNewTicketsCount(final List<String> categoriesId,
      final int[] state) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT count(id) FROM ticket WHERE category_id IN (");
    final int _inputSize = categoriesId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // is_new stands as a bare condition: 0 excludes a row and any other value keeps it, which
    // matches the 1 and 0 encoding the insert writes. A NULL is_new also excludes the row.
    _stringBuilder.append(") AND is_new AND state IN (");
    final int _inputSize_1 = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The fixed is_new condition takes no argument, so only the two lists add to the count.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : categoriesId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // States bind after the categories, as in the other queries that take two lists.
    _argIndex = 1 + _inputSize;
    for (int _item_1 : state) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The single aggregate row is always present, so the result is a number, 0 when nothing
          // is new.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    });
  }

  /**
   * Counts new tickets in every category whose state is in the array. An empty array yields 0.
   */
  @Override
  public Flowable<Integer> getNewTicketsCount(final int[] state) {
    // Both conditions sit in one WHERE clause, so a ticket must be new and also in one of the
    // states to be counted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT count(id) FROM ticket WHERE is_new AND state IN (");
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each state is bound in array order, starting at index 1.
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    });
  }

  /**
   * Counts every ticket flagged as new, with no other filter, and emits again on each change to
   * the ticket table.
   */
  @Override
  public Flowable<Integer> getNewTicketsCount() {
    // No arguments, so the pooled query is acquired with a count of 0.
    final String _sql = "SELECT count(id) FROM ticket WHERE is_new";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"ticket"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count gives one row even for an empty table, so the value is 0 when no ticket is new.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    });
  }

  /**
   * Answers once per subscription whether any ticket is flagged as new. The callable returns true
   * or false, or throws EmptyResultSetException, which RxRoom.createSingle passes on as the
   * Single's error.
   */
  @Override
  public Single<Boolean> isNewTicketsExist() {
    // EXISTS stops at the first matching row and returns 1 or 0 in a single row, so this query's
    // result is neither empty nor NULL.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM ticket WHERE is_new)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<Boolean> _callable = new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The single EXISTS row is read by position 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // NULL is mapped to null, not false, so that the empty-result check below can tell it
            // apart from a real false.
            if (_tmp == null) {
              _result = null;
            } else {
              // 1 becomes true and 0 becomes false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          // A Single cannot carry null, so a missing value becomes EmptyResultSetException, with
          // the SQL text in the message.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // Built from the callable alone, so no table is observed, and each subscription runs the query
    // again.
    return RxRoom.createSingle(_callable);
  }

  /**
   * Loads, once per subscription, the tickets in the given state whose reminded value is 0. For
   * example, state 3 runs SELECT * FROM ticket WHERE state = ? AND NOT reminded with 3 at index 1.
   * The method does not change the flag, so a ticket stays in later results until it is saved
   * again with reminded set.
   */
  @Override
  public Maybe<List<TicketEntity>> getTicketsForReminding(final int state) {
    // NOT reminded is true only for 0, so any non-zero value, which the insert writes as 1, keeps
    // a ticket out. A NULL reminded also keeps it out.
    final String _sql = "SELECT * FROM ticket WHERE state = ? AND NOT reminded";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is a primitive, so it is bound with bindLong and there is no null case.
    _statement.bindLong(_argIndex, state);
    // The callable returns a list and never null, so the Maybe succeeds with an empty list when
    // nothing matches; it does not complete empty.
    return Maybe.fromCallable(new Callable<List<TicketEntity>>() {
      @Override
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_date");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPlanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_date");
          final int _cursorIndexOfAcceptDate = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfColumnInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "column_info");
          final int _cursorIndexOfClientMail = CursorUtil.getColumnIndexOrThrow(_cursor, "client_mail");
          final int _cursorIndexOfClientContact = CursorUtil.getColumnIndexOrThrow(_cursor, "client_contact");
          final int _cursorIndexOfClientInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "client_info");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfWorkerId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfNonCash = CursorUtil.getColumnIndexOrThrow(_cursor, "non_cash");
          final int _cursorIndexOfPlanAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_amount");
          final int _cursorIndexOfPlanSum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_sum");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerSum = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_sum");
          final int _cursorIndexOfProfitSum = CursorUtil.getColumnIndexOrThrow(_cursor, "profit_sum");
          final int _cursorIndexOfSupplySum = CursorUtil.getColumnIndexOrThrow(_cursor, "supply_sum");
          final int _cursorIndexOfWorkerNote = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_note");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfReminded = CursorUtil.getColumnIndexOrThrow(_cursor, "reminded");
          // Sized from the number of tickets still waiting for a reminder in this state.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final long _tmpExecutionDate;
            _tmpExecutionDate = _cursor.getLong(_cursorIndexOfExecutionDate);
            final long _tmpRegDate;
            _tmpRegDate = _cursor.getLong(_cursorIndexOfRegDate);
            final long _tmpPlanDate;
            _tmpPlanDate = _cursor.getLong(_cursorIndexOfPlanDate);
            final long _tmpAcceptDate;
            _tmpAcceptDate = _cursor.getLong(_cursorIndexOfAcceptDate);
            final long _tmpEndDate;
            _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpColumnInfo;
            if (_cursor.isNull(_cursorIndexOfColumnInfo)) {
              _tmpColumnInfo = null;
            } else {
              _tmpColumnInfo = _cursor.getString(_cursorIndexOfColumnInfo);
            }
            final String _tmpClientMail;
            if (_cursor.isNull(_cursorIndexOfClientMail)) {
              _tmpClientMail = null;
            } else {
              _tmpClientMail = _cursor.getString(_cursorIndexOfClientMail);
            }
            final String _tmpClientContact;
            if (_cursor.isNull(_cursorIndexOfClientContact)) {
              _tmpClientContact = null;
            } else {
              _tmpClientContact = _cursor.getString(_cursorIndexOfClientContact);
            }
            final String _tmpClientInfo;
            if (_cursor.isNull(_cursorIndexOfClientInfo)) {
              _tmpClientInfo = null;
            } else {
              _tmpClientInfo = _cursor.getString(_cursorIndexOfClientInfo);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            final String _tmpWorkerId;
            if (_cursor.isNull(_cursorIndexOfWorkerId)) {
              _tmpWorkerId = null;
            } else {
              _tmpWorkerId = _cursor.getString(_cursorIndexOfWorkerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final boolean _tmpNonCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNonCash);
            _tmpNonCash = _tmp != 0;
            final long _tmpPlanAmount;
            _tmpPlanAmount = _cursor.getLong(_cursorIndexOfPlanAmount);
            final double _tmpPlanSum;
            _tmpPlanSum = _cursor.getDouble(_cursorIndexOfPlanSum);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final double _tmpSum;
            _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            final double _tmpWorkerPercent;
            _tmpWorkerPercent = _cursor.getDouble(_cursorIndexOfWorkerPercent);
            final double _tmpWorkerSum;
            _tmpWorkerSum = _cursor.getDouble(_cursorIndexOfWorkerSum);
            final double _tmpProfitSum;
            _tmpProfitSum = _cursor.getDouble(_cursorIndexOfProfitSum);
            final double _tmpSupplySum;
            _tmpSupplySum = _cursor.getDouble(_cursorIndexOfSupplySum);
            final String _tmpWorkerNote;
            if (_cursor.isNull(_cursorIndexOfWorkerNote)) {
              _tmpWorkerNote = null;
            } else {
              _tmpWorkerNote = _cursor.getString(_cursorIndexOfWorkerNote);
            }
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpReminded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfReminded);
            _tmpReminded = _tmp_2 != 0;
            _item = new TicketEntity(_tmpId,_tmpNumber,_tmpState,_tmpPriority,_tmpSubject,_tmpCategoryId,_tmpLastUpdate,_tmpExecutionDate,_tmpRegDate,_tmpPlanDate,_tmpAcceptDate,_tmpEndDate,_tmpClientName,_tmpClientAddress,_tmpColumnInfo,_tmpClientMail,_tmpClientContact,_tmpClientInfo,_tmpLat,_tmpLng,_tmpWorkerId,_tmpDescription,_tmpComment,_tmpNonCash,_tmpPlanAmount,_tmpPlanSum,_tmpAmount,_tmpSum,_tmpTotal,_tmpWorkerPercent,_tmpWorkerSum,_tmpProfitSum,_tmpSupplySum,_tmpWorkerNote,_tmpAuthor,_tmpCode,_tmpProperties,_tmpIsNew,_tmpReminded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list. Every column here is mapped with built-in types only, so no type
   * converter class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
