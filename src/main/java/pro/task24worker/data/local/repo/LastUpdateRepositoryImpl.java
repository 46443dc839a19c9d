/*
 * Stores five long values, each under its own key, in one private SharedPreferences file. The file
 * name and all keys are read from string resources once, in the constructor. Each setter commits
 * on its own with apply, and each getter falls back to 0 when its key is absent.
 */
package pro.task24worker.data.local.repo;

import android.content.Context;
import android.content.SharedPreferences;

import pro.task24worker.R;

public final class LastUpdateRepositoryImpl implements LastUpdateRepository {
   private final String prefsName;
   private final String exchangeKey;
   private final String exchangeTimeKey;
   private final String locationKey;
   private final String pushKey;
   private final String ticketKey;
   private final SharedPreferences prefs;

   public LastUpdateRepositoryImpl(Context context) {
      this.prefsName = context.getString(R.string.prefs_last_update);
      this.exchangeKey = context.getString(R.string.prefs_last_update_exchange);
      this.exchangeTimeKey = context.getString(R.string.prefs_last_update_exchange_time);
      this.locationKey = context.getString(R.string.prefs_last_update_location);
      this.pushKey = context.getString(R.string.prefs_last_update_push);
      this.ticketKey = context.getString(R.string.prefs_last_update_ticket);
      // Mode 0 is Context.MODE_PRIVATE. The five key resources must resolve to distinct strings,
      // or two setters would overwrite the same entry.
      this.prefs = context.getSharedPreferences(this.prefsName, 0);
   }

   @Override
   public void setLastUpdateExchange(long exchange) {
      // apply updates memory immediately and persists in the background; calling several setters
      // in a row starts a separate write for each.
      this.prefs.edit().putLong(this.exchangeKey, exchange).apply();
   }

   @Override
   public void setLastExchangeTime(long exchange) {
      this.prefs.edit().putLong(this.exchangeTimeKey, exchange).apply();
   }

   @Override
   public void setLastPushTime(long ldt) {
      this.prefs.edit().putLong(this.pushKey, ldt).apply();
   }

   @Override
   public void setLastUpdateLocation(long ldt) {
      this.prefs.edit().putLong(this.locationKey, ldt).apply();
   }

   @Override
   public void setLastUpdateTickets(long ldt) {
      this.prefs.edit().putLong(this.ticketKey, ldt).apply();
   }

   @Override
   public long getLastUpdateExchange() {
      // 0L is what every getter returns before any set and after clear, so a stored 0 cannot be
      // told apart from a value that was never set.
      return this.prefs.getLong(this.exchangeKey, 0L);
   }

   @Override
   public long getLastUpdateLocation() {
      return this.prefs.getLong(this.locationKey, 0L);
   }

   @Override
   public long getLastUpdateTicket() {
      return this.prefs.getLong(this.ticketKey, 0L);
   }

   @Override
   public long getLastExchangeTime() {
      return this.prefs.getLong(this.exchangeTimeKey, 0L);
   }

   @Override
   public long getLastPushTime() {
      return this.prefs.getLong(this.pushKey, 0L);
   }

   @Override
   public void clear() {
      // Clears the whole preferences file, not only the five keys, in one apply; afterwards every
      // getter returns 0 again.
      this.prefs.edit().clear().apply();
   }
}
