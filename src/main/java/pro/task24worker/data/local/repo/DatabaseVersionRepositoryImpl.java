/*
 * Keeps the database version as one int in a private SharedPreferences file; the file name and key
 * come from string resources.
 */
package pro.task24worker.data.local.repo;

import android.content.Context;
import android.content.SharedPreferences;

import pro.task24worker.R;

public final class DatabaseVersionRepositoryImpl implements DatabaseVersionRepository {
   private final String prefsName;
   private final String versionKey;
   private final SharedPreferences prefs;

   public DatabaseVersionRepositoryImpl(Context context) {
      this.prefsName = context.getString(R.string.prefs_db_version);
      this.versionKey = context.getString(R.string.prefs_db_version_value);
      // Mode 0 is Context.MODE_PRIVATE.
      this.prefs = context.getSharedPreferences(this.prefsName, 0);
   }

   @Override
   public void saveVersion(int version) {
      // apply updates the in-memory value at once and writes to disk in the background, so a
      // following getVersion already sees the new number.
      this.prefs.edit().putInt(this.versionKey, version).apply();
   }

   @Override
   public int getVersion() {
      // Returns 0 until a version has been saved.
      return this.prefs.getInt(this.versionKey, 0);
   }
}
