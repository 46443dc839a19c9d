/*
 * Reads and writes app settings in one private SharedPreferences file, using key names resolved
 * from string resources at construction. Most numeric settings are stored as strings and converted
 * on read with a fixed default, while map state and the radius use native int, float and long
 * entries. isWorkingTime combines the stored start and end times with the per-weekday flags read
 * by isAutoUpdateToday. Radius changes reach observers of getRadiusStream through a data-less
 * PublishProcessor that saveRadius signals after each write.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.processors.PublishProcessor;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Flowable;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pro.task24worker.R;
import pro.task24worker.data.local.model.Coordinates;
import pro.task24worker.utils.ext.ExtFormatKt;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class SettingsRepositoryImpl implements SettingsRepository {

    private final String prefsName;
    private final String tokenKey;
    private final String autoUpdateTypeKey;
    private final String autoUpdateIntervalKey;
    private final String autoUpdateStartTimeKey;
    private final String autoUpdateEndTimeKey;
    private final String autoUpdateMondayKey;
    private final String autoUpdateTuesdayKey;
    private final String autoUpdateWednesdayKey;
    private final String autoUpdateThursdayKey;
    private final String autoUpdateFridayKey;
    private final String autoUpdateSaturdayKey;
    private final String autoUpdateSundayKey;
    private final String reminderRingtoneKey;
    private final String reminderPlanDateKey;
    private final String reminderPlanDateInterval;
    private final String repeatingKey;
    private final String repeatingIntervalKey;
    private final String repeatingCountKey;
    private final String locationEnablingKey;
    private final String locationToleranceKey;
    private final String locationDouglasPeckerKey;
    private final String locationAccuracyKey;
    private final String mainScreenKey;
    private final String mapZoomKey;
    private final String mapLatKey;
    private final String mapLngKey;
    private final String mapCameraMode;
    private final String radiusKey;
    /**
     * Opened with mode 0 (Context.MODE_PRIVATE) on the file named by prefsName; apply() updates
     * this in-memory copy at once and writes to disk in the background, so a getter called right
     * after a save sees the new value.
     */
    private final SharedPreferences prefs;
    private final Context context;
    /**
     * Carries bare Object ticks with no payload; a tick only tells getRadiusStream subscribers to
     * read the radius again. A PublishProcessor keeps no last value, so a subscriber misses ticks
     * sent before it subscribed.
     */
    private final PublishProcessor<Object> notifier;

    private static final String DEFAULT_START_TIME = "00:00";
    private static final String DEFAULT_END_TIME = "23:59";
    /**
     * The getters below pass these same numbers as literals to prefs and ExtFormatKt, so changing
     * a default means changing both places.
     */
    private static final long DEFAULT_REPEATING_INTERVAL = 5L;
    private static final int DEFAULT_REPEATING_COUNT = 5;
    private static final int DEFAULT_TOLERANCE = 25;
    private static final int DEFAULT_OPTIMIZATION = 50;
    private static final int DEFAULT_ACCURACY = 25;
    private static final int DEFAULT_AUTO_UPDATE_INTERVAL = 60;
    private static final int DEFAULT_PLAN_DATE_INTERVAL = 30;
    private static final String DEFAULT_RINGTONE_TYPE = "mario";
    private static final String DEFAULT_AUTO_UPDATE_TYPE = "server_push";
    public static final Companion Companion = new Companion();
    /**
     * These equal the Calendar DAY_OF_WEEK numbers, Sunday 1 through Saturday 7, that
     * isAutoUpdateToday switches on.
     */
    private static final int MONDAY = 2;
    private static final int TUESDAY = 3;
    private static final int WEDNESDAY = 4;
    private static final int THURSDAY = 5;
    private static final int FRIDAY = 6;
    private static final int SATURDAY = 7;
    private static final int SUNDAY = 1;

    public SettingsRepositoryImpl(Context context) {
        this.context = context;
        // Each key is a string resource value, so changing a resource value moves that setting to
        // a new key and the value stored under the old key is no longer read.
        String string = context.getString(R.string.prefs_settings);
        this.prefsName = string;
        String string2 = context.getString(R.string.prefs_settings_token);
        this.tokenKey = string2;
        String string3 = context.getString(R.string.prefs_settings_auto_update_type);
        this.autoUpdateTypeKey = string3;
        String string4 = context.getString(R.string.prefs_settings_auto_update_interval);
        this.autoUpdateIntervalKey = string4;
        String string5 = context.getString(R.string.prefs_settings_schedule_start_time);
        this.autoUpdateStartTimeKey = string5;
        String string6 = context.getString(R.string.prefs_settings_schedule_end_time);
        this.autoUpdateEndTimeKey = string6;
        String string7 = context.getString(R.string.prefs_settings_schedule_day1);
        this.autoUpdateMondayKey = string7;
        String string8 = context.getString(R.string.prefs_settings_schedule_day2);
        this.autoUpdateTuesdayKey = string8;
        String string9 = context.getString(R.string.prefs_settings_schedule_day3);
        this.autoUpdateWednesdayKey = string9;
        String string10 = context.getString(R.string.prefs_settings_schedule_day4);
        this.autoUpdateThursdayKey = string10;
        String string11 = context.getString(R.string.prefs_settings_schedule_day5);
        this.autoUpdateFridayKey = string11;
        String string12 = context.getString(R.string.prefs_settings_schedule_day6);
        this.autoUpdateSaturdayKey = string12;
        String string13 = context.getString(R.string.prefs_settings_schedule_day7);
        this.autoUpdateSundayKey = string13;
        String string14 = context.getString(R.string.prefs_settings_reminder_ringtone);
        this.reminderRingtoneKey = string14;
        String string15 = context.getString(R.string.prefs_settings_reminder_plan_date);
        this.reminderPlanDateKey = string15;
        String string16 = context.getString(R.string.prefs_settings_reminder_plan_date_interval);
        this.reminderPlanDateInterval = string16;
        String string17 = context.getString(R.string.prefs_settings_reminder_repeating);
        this.repeatingKey = string17;
        String string18 = context.getString(R.string.prefs_settings_reminder_repeating_interval);
        this.repeatingIntervalKey = string18;
        String string19 = context.getString(R.string.prefs_settings_reminder_repeating_count);
        this.repeatingCountKey = string19;
        String string20 = context.getString(R.string.prefs_settings_location_enabled);
        this.locationEnablingKey = string20;
        String string21 = context.getString(R.string.prefs_settings_location_tolerance);
        this.locationToleranceKey = string21;
        String string22 = context.getString(R.string.prefs_settings_location_douglas_pecker);
        this.locationDouglasPeckerKey = string22;
        String string23 = context.getString(R.string.prefs_settings_location_accuracy);
        this.locationAccuracyKey = string23;
        String string24 = context.getString(R.string.prefs_settings_main_screen_mode);
        this.mainScreenKey = string24;
        String string25 = context.getString(R.string.prefs_settings_map_zoom);
        this.mapZoomKey = string25;
        String string26 = context.getString(R.string.prefs_settings_map_lat);
        this.mapLatKey = string26;
        String string27 = context.getString(R.string.prefs_settings_map_lng);
        this.mapLngKey = string27;
        String string28 = context.getString(R.string.prefs_settings_map_camera_mode);
        this.mapCameraMode = string28;
        String string29 = context.getString(R.string.prefs_settings_radius);
        this.radiusKey = string29;
        this.prefs = context.getSharedPreferences(string, 0);
        this.notifier = PublishProcessor.create();
    }

    // Emits the current radius at once and again after every saveRadius call.
    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public Flowable<Integer> getRadiusStream() {
        // Without the buffer, ticks sent faster than the subscriber requests would fail with
        // MissingBackpressureException, since a PublishProcessor does not wait for demand.
        Flowable<Object> changes = this.notifier.onBackpressureBuffer();
        Flowable<Object> just = Flowable.just(new Object());
        // concatArray emits the single start tick first and subscribes to changes only after that
        // source completes, which gives the immediate first value.
        Flowable<Object> sources = Flowable.concatArray(just, changes);
        // The radius is read when each tick reaches map, not when saveRadius ran; if saves of 100
        // and then 200 are both buffered before delivery, both emissions may read 200.
        return sources.map(obj -> mapRadius(this, obj));
    }

    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public boolean isWorkingTime() {
        Pair startTime;
        Pair endTime;
        boolean z = false;
        try {
            // Splits the stored HH:mm text on colons, so 08:30 gives hour 8 and minute 30. A part
            // that is not a number, or a missing minute part (IndexOutOfBoundsException), drops to
            // the catch, which uses midnight.
            List<String> split = StringsKt.split(getAutoUpdateStartTime(), new String[]{":"}, false, 0);
            startTime = new Pair(Integer.valueOf(Integer.parseInt(split.get(0))), Integer.valueOf(Integer.parseInt(split.get(1))));
        } catch (Exception unused) {
            startTime = new Pair(0, 0);
        }
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; the date stays
        // today, so the window always lies within the current day.
        calendar.set(11, ((Number) startTime.getFirst()).intValue());
        calendar.set(12, ((Number) startTime.getSecond()).intValue());
        calendar.set(13, 0);
        calendar.set(14, 0);
        try {
            // The end time is parsed the same way and falls back to 23:59 on any error.
            List<String> split2 = StringsKt.split(getAutoUpdateEndTime(), new String[]{":"}, false, 0);
            endTime = new Pair(Integer.valueOf(Integer.parseInt(split2.get(0))), Integer.valueOf(Integer.parseInt(split2.get(1))));
        } catch (Exception unused2) {
            endTime = new Pair(23, 59);
        }
        Calendar calendar2 = Calendar.getInstance(Locale.getDefault());
        calendar2.set(11, ((Number) endTime.getFirst()).intValue());
        calendar2.set(12, ((Number) endTime.getSecond()).intValue());
        // The end bound keeps second 59, so nearly all of the end minute is inside the window.
        calendar2.set(13, 59);
        calendar2.set(14, 59);
        long currentTimeMillis = System.currentTimeMillis();
        // Both bounds are inclusive and share today's date, so a start later than the end, such as
        // 22:00 to 06:00, matches no moment and the result is false. Example: 08:00 to 18:00 at
        // 12:15 on an enabled weekday gives true, and the same time on a disabled weekday gives
        // false.
        if (currentTimeMillis >= calendar.getTimeInMillis() && currentTimeMillis <= calendar2.getTimeInMillis() && isAutoUpdateToday()) {
            z = true;
        }
        return z;
    }

    private final boolean getAutoUpdateBy(String str) {
        // A weekday with no stored flag counts as enabled, which together with the 00:00 and 23:59
        // defaults makes every moment working time when the preferences are empty.
        return this.prefs.getBoolean(str, true);
    }

    /**
     * Called for each stream tick; the tick object is ignored and only the currently stored radius
     * is returned.
     */
    public static Integer mapRadius(SettingsRepositoryImpl settingsRepositoryImpl, Object obj) {
        return mapRadiusValue(settingsRepositoryImpl, obj);
    }

    private static final Integer mapRadiusValue(SettingsRepositoryImpl settingsRepositoryImpl, Object obj) {
        return Integer.valueOf(settingsRepositoryImpl.getRadius());
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void clear() {
        SharedPreferences prefs = this.prefs;
        // Removes every key in this file, token and radius included, without emitting a tick, so
        // getRadiusStream subscribers keep the old radius until the next saveRadius.
        prefs.edit().clear().apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void clearToken() {
        // Overwrites the token with an empty string instead of removing the key, which getToken
        // reports the same way as a missing key.
        this.prefs.edit().putString(this.tokenKey, "").apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public String getAutoUpdateEndTime() {
        String it = this.prefs.getString(this.autoUpdateEndTimeKey, DEFAULT_END_TIME);
        // The null check means callers always receive a non-null time string.
        return it != null ? it : DEFAULT_END_TIME;
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getAutoUpdateInterval() {
        // The setting is kept as text; 60 is both the missing-key default and the second argument
        // given to ExtFormatKt.int_ when the text is converted.
        String string = this.prefs.getString(this.autoUpdateIntervalKey, String.valueOf(60));
        return ExtFormatKt.int_(string != null ? string : String.valueOf(60), 60);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public String getAutoUpdateStartTime() {
        String it = this.prefs.getString(this.autoUpdateStartTimeKey, DEFAULT_START_TIME);
        return it != null ? it : DEFAULT_START_TIME;
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getAutoUpdateType() {
        String string = this.prefs.getString(this.autoUpdateTypeKey, DEFAULT_AUTO_UPDATE_TYPE);
        String[] stringArray = this.context.getResources().getStringArray(R.array.prefs_settings_auto_update_type_entry_values);
        // Returns the position of the stored value in the auto update type entry values array, for
        // example 1 when it equals the second entry; a value that is not in the array gives -1.
        return ArraysKt.indexOf(stringArray, string);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getLocationAccuracy() {
        String string = this.prefs.getString(this.locationAccuracyKey, String.valueOf(25));
        return ExtFormatKt.int_(string != null ? string : String.valueOf(25), 25);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getLocationOptimization() {
        String string = this.prefs.getString(this.locationDouglasPeckerKey, String.valueOf(50));
        return ExtFormatKt.int_(string != null ? string : String.valueOf(50), 50);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getLocationTolerance() {
        String string = this.prefs.getString(this.locationToleranceKey, String.valueOf(25));
        return ExtFormatKt.int_(string != null ? string : String.valueOf(25), 25);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getMainScreenMode() {
        // Kept as a native int, unlike the list-style settings above; 0 when never set.
        return this.prefs.getInt(this.mainScreenKey, 0);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getMapCameraMode() {
        return this.prefs.getInt(this.mapCameraMode, 0);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public Coordinates getMapCoordinates() {
        // Latitude and longitude are kept as the raw bit patterns of their doubles in long
        // entries, since SharedPreferences has no double type; an absent key reads as 0L, which
        // decodes to 0.0.
        return new Coordinates(Double.longBitsToDouble(this.prefs.getLong(this.mapLatKey, 0)), Double.longBitsToDouble(this.prefs.getLong(this.mapLngKey, 0)));
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public float getMapZoom() {
        return this.prefs.getFloat(this.mapZoomKey, 0.0f);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getPlanDateReminderInterval() {
        String string = this.prefs.getString(this.reminderPlanDateInterval, String.valueOf(30));
        return ExtFormatKt.int_(string != null ? string : String.valueOf(30), 30);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getRadius() {
        // 0 when no radius has been saved or after clear().
        return this.prefs.getInt(this.radiusKey, 0);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getReminderRingtoneType() {
        String string = this.prefs.getString(this.reminderRingtoneKey, DEFAULT_RINGTONE_TYPE);
        String[] stringArray = this.context.getResources().getStringArray(R.array.prefs_settings_reminder_ringtone_entry_values);
        // Same index lookup as getAutoUpdateType, against the ringtone entry values array; -1 when
        // the stored value is not listed.
        return ArraysKt.indexOf(stringArray, string);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public int getRepeatingCount() {
        String string = this.prefs.getString(this.repeatingCountKey, String.valueOf(5));
        return ExtFormatKt.int_(string != null ? string : String.valueOf(5), 5);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public long getRepeatingInterval() {
        String string = this.prefs.getString(this.repeatingIntervalKey, String.valueOf(5L));
        // Same pattern as the int settings, but converted with ExtFormatKt.long_ because the
        // interval is a long.
        return ExtFormatKt.long_(string != null ? string : String.valueOf(5L), 5L);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public String getToken() {
        String it = this.prefs.getString(this.tokenKey, "");
        return it != null ? it : "";
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public boolean isAutoUpdateToday() {
        String str;
        // Field 7 is DAY_OF_WEEK, taken for the device's default time zone and locale; Sunday is
        // 1, so on a Wednesday this yields 4 and selects the Wednesday key.
        int i = Calendar.getInstance().get(7);
        switch (i) {
            // The keys were resolved from day1 for Monday through day7 for Sunday, so case 1 uses
            // the day7 key.
            case 1:
                str = this.autoUpdateSundayKey;
                break;
            case 2:
                str = this.autoUpdateMondayKey;
                break;
            case 3:
                str = this.autoUpdateTuesdayKey;
                break;
            case 4:
                str = this.autoUpdateWednesdayKey;
                break;
            case 5:
                str = this.autoUpdateThursdayKey;
                break;
            case 6:
                str = this.autoUpdateFridayKey;
                break;
            case 7:
                str = this.autoUpdateSaturdayKey;
                break;
            default:
                // DAY_OF_WEEK only yields 1 to 7, so Calendar values do not reach this branch; it
                // treats the day as enabled.
                return true;
        }
        return getAutoUpdateBy(str);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public boolean isLocationEnabled() {
        return this.prefs.getBoolean(this.locationEnablingKey, true);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public boolean isPlanDateReminderEnabled() {
        return this.prefs.getBoolean(this.reminderPlanDateKey, true);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public boolean isRepeatingEnabled() {
        return this.prefs.getBoolean(this.repeatingKey, true);
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void saveAutoUpdateEndTime(String time) {
        // The text is stored as given; a value not in HH:mm form makes isWorkingTime fall back to
        // 23:59.
        this.prefs.edit().putString(this.autoUpdateEndTimeKey, time).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void saveAutoUpdateStartTime(String time) {
        // A value not in HH:mm form makes isWorkingTime fall back to 00:00.
        this.prefs.edit().putString(this.autoUpdateStartTimeKey, time).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void saveLocationEnabled(boolean enabled) {
        this.prefs.edit().putBoolean(this.locationEnablingKey, enabled).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void saveMapCameraMode(int mode) {
        this.prefs.edit().putInt(this.mapCameraMode, mode).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void saveMapCoordinates(Coordinates coordinates) {
        // doubleToRawLongBits keeps the exact bits, so getMapCoordinates returns identical
        // doubles; both entries go through one editor and are applied together.
        this.prefs.edit().putLong(this.mapLatKey, Double.doubleToRawLongBits(coordinates.getLatitude())).putLong(this.mapLngKey, Double.doubleToRawLongBits(coordinates.getLongitude())).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void saveMapZoom(float zoom) {
        this.prefs.edit().putFloat(this.mapZoomKey, zoom).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void saveRadius(int radius) {
        // The write must come first: apply() updates memory at once, so subscribers reading on the
        // tick see the new radius. Saving an unchanged radius still emits a tick.
        this.prefs.edit().putInt(this.radiusKey, radius).apply();
        this.notifier.onNext(new Object());
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void setMainScreenMode(int mode) {
        this.prefs.edit().putInt(this.mainScreenKey, mode).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void setPlanDateReminderEnabled(boolean enabled) {
        this.prefs.edit().putBoolean(this.reminderPlanDateKey, enabled).apply();
    }


    @Override // pro.task24worker.data.local.repo.SettingsRepository
    public void setToken(String token) {
        this.prefs.edit().putString(this.tokenKey, token).apply();
    }

    /**
     * Has no members; its private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
