/*
 * Runs the profile table's SQL through Room. saveProfile binds all thirty ProfileEntity fields
 * into a reused INSERT OR REPLACE statement inside a transaction, and deleteProfile empties the
 * table the same way. getProfile returns a Flowable that rebuilds the first row as a ProfileEntity
 * each time Room reports a change to the profile table. The column list, the bind positions and
 * the cursor reads must all name the same thirty columns.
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

import pro.task24worker.data.local.database.entity.ProfileEntity;

/**
 * Room implementation of ProfileDao over the `profile` table, in the form of TicketDao_Impl.
 */
public final class ProfileDao_Impl implements ProfileDao {
  /**
   * The database whose transactions wrap each write and whose invalidation of the profile table
   * makes getProfile run again.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused. On a key clash SQLite deletes the old row and inserts this one, so
   * every column takes the new value.
   */
  private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirty columns are in the order the bind method fills positions 1 to 30; inserting a
        // column in the middle shifts every later position.
        return "INSERT OR REPLACE INTO `profile` (`id`,`owner`,`cid`,`view`,`name`,`number`,`rating`,`role`,`phone`,`mail`,`address`,`country`,`region`,`city`,`lat`,`lng`,`reg_date`,`paid`,`balance`,`pay_date`,`income`,`withdraw`,`expense`,`correction`,`balance_limit`,`processing_count`,`processing_limit`,`worker_percent`,`worker_fee`,`photo_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileEntity value) {
        // id is bound as given, with no nullif, so the caller's id decides which row is replaced.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getOwner());
        stmt.bindString(3, value.getCid());
        stmt.bindString(4, value.getView());
        stmt.bindString(5, value.getName());
        // number, role, reg_date, pay_date, the two processing values and photo_update go in as
        // integers; rating, lat, lng and the money and percent values go in as doubles.
        stmt.bindLong(6, value.getNumber());
        stmt.bindDouble(7, value.getRating());
        stmt.bindLong(8, value.getRole());
        stmt.bindString(9, value.getPhone());
        stmt.bindString(10, value.getMail());
        stmt.bindString(11, value.getAddress());
        stmt.bindString(12, value.getCountry());
        stmt.bindString(13, value.getRegion());
        stmt.bindString(14, value.getCity());
        stmt.bindDouble(15, value.getLat());
        stmt.bindDouble(16, value.getLng());
        stmt.bindLong(17, value.getRegDate());
        // paid is stored as 1 or 0; getProfile reads any nonzero value back as true.
        stmt.bindLong(18, value.getPaid() ? 1 : 0);
        stmt.bindDouble(19, value.getBalance());
        stmt.bindLong(20, value.getPayDate());
        stmt.bindDouble(21, value.getIncome());
        stmt.bindDouble(22, value.getWithdraw());
        stmt.bindDouble(23, value.getExpense());
        stmt.bindDouble(24, value.getCorrection());
        stmt.bindDouble(25, value.getBalanceLimit());
        stmt.bindLong(26, value.getProcessingCount());
        stmt.bindLong(27, value.getProcessingLimit());
        stmt.bindDouble(28, value.getWorkerPercent());
        stmt.bindDouble(29, value.getWorkerFee());
        stmt.bindLong(30, value.getPhotoUpdate());
      }
    };
    // Shared so that repeated deleteProfile calls reuse one compiled DELETE.
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  @Override
  public void saveProfile(final ProfileEntity profile) {
    // Runs on the caller's thread; this check guards against a blocking call inside a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw skips setTransactionSuccessful, so endTransaction rolls back and the old profile
      // stays.
      __insertionAdapterOfProfileEntity.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement stays reusable even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, so getProfile's Flowable emits nothing until the next save.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  /**
   * Emits nothing while the table is empty (RxRoom passes a null result on as no item).
   */
  @Override
  public Flowable<ProfileEntity> getProfile() {
    final String _sql = "SELECT * FROM profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs this callable on subscription and after every change to the profile table, such as
    // each saveProfile, reusing the one statement.
    return RxRoom.createFlowable(__db, new String[]{"profile"}, new Callable<ProfileEntity>() {
      @Override
      public ProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All thirty indexes are found by name before any row is read; a column missing from the
          // table throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfMail = CursorUtil.getColumnIndexOrThrow(_cursor, "mail");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reg_date");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfPayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_date");
          final int _cursorIndexOfIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "income");
          final int _cursorIndexOfWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "withdraw");
          final int _cursorIndexOfExpense = CursorUtil.getColumnIndexOrThrow(_cursor, "expense");
          final int _cursorIndexOfCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "correction");
          final int _cursorIndexOfBalanceLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "balance_limit");
          final int _cursorIndexOfProcessingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "processing_count");
          final int _cursorIndexOfProcessingLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "processing_limit");
          final int _cursorIndexOfWorkerPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_percent");
          final int _cursorIndexOfWorkerFee = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_fee");
          final int _cursorIndexOfPhotoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_update");
          final ProfileEntity _result;
          // Only the first row is mapped, matching LIMIT 1.
          if (_cursor.moveToFirst()) {
            // Arguments go in ProfileEntity's constructor order, which here matches the insert's
            // column order. The 18th argument is paid, an int turned true when nonzero, and the
            // 26th and 27th are the processing values, read as ints.
            _result = new ProfileEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfOwner), _cursor.getString(_cursorIndexOfCid), _cursor.getString(_cursorIndexOfView), _cursor.getString(_cursorIndexOfName), _cursor.getLong(_cursorIndexOfNumber), _cursor.getDouble(_cursorIndexOfRating), _cursor.getInt(_cursorIndexOfRole), _cursor.getString(_cursorIndexOfPhone), _cursor.getString(_cursorIndexOfMail), _cursor.getString(_cursorIndexOfAddress), _cursor.getString(_cursorIndexOfCountry), _cursor.getString(_cursorIndexOfRegion), _cursor.getString(_cursorIndexOfCity), _cursor.getDouble(_cursorIndexOfLat), _cursor.getDouble(_cursorIndexOfLng), _cursor.getLong(_cursorIndexOfRegDate), _cursor.getInt(_cursorIndexOfPaid) != 0, _cursor.getDouble(_cursorIndexOfBalance), _cursor.getLong(_cursorIndexOfPayDate), _cursor.getDouble(_cursorIndexOfIncome), _cursor.getDouble(_cursorIndexOfWithdraw), _cursor.getDouble(_cursorIndexOfExpense), _cursor.getDouble(_cursorIndexOfCorrection), _cursor.getDouble(_cursorIndexOfBalanceLimit), _cursor.getInt(_cursorIndexOfProcessingCount), _cursor.getInt(_cursorIndexOfProcessingLimit), _cursor.getDouble(_cursorIndexOfWorkerPercent), _cursor.getDouble(_cursorIndexOfWorkerFee), _cursor.getLong(_cursorIndexOfPhotoUpdate));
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
        // Released only once the callable is collected, since the Flowable may run the query again
        // until then.
        _statement.release();
      }
    });
  }

  /**
   * No converters are needed, since every column is a string, integer or double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
