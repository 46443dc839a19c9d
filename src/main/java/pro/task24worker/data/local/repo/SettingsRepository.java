/*
 * Contract for app settings: the auth token, the auto-update window and schedule, location
 * options, map camera state, main screen mode, reminders, repeating, and a radius. The getters and
 * setters read and store values directly, with no RxJava wrapper, so callers get each result at
 * once.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Flowable;

import pro.task24worker.data.local.model.Coordinates;

public interface SettingsRepository {
    void clear();

    void clearToken();

    String getAutoUpdateEndTime();

    int getAutoUpdateInterval();

    String getAutoUpdateStartTime();

    int getAutoUpdateType();

    int getLocationAccuracy();

    int getLocationOptimization();

    int getLocationTolerance();

    int getMainScreenMode();

    int getMapCameraMode();

    Coordinates getMapCoordinates();

    float getMapZoom();

    int getPlanDateReminderInterval();

    int getRadius();

    /**
     * The only reactive member: it lets callers follow radius values as a Flowable instead of
     * polling getRadius.
     */
    Flowable<Integer> getRadiusStream();

    int getReminderRingtoneType();

    int getRepeatingCount();

    long getRepeatingInterval();

    String getToken();

    boolean isAutoUpdateToday();

    boolean isLocationEnabled();

    boolean isPlanDateReminderEnabled();

    boolean isRepeatingEnabled();

    boolean isWorkingTime();

    void saveAutoUpdateEndTime(String time);

    void saveAutoUpdateStartTime(String time);

    void saveLocationEnabled(boolean location);

    void saveMapCameraMode(int mode);

    void saveMapCoordinates(Coordinates coord);

    void saveMapZoom(float zoom);

    void saveRadius(int radius);

    void setMainScreenMode(int mode);

    void setPlanDateReminderEnabled(boolean enabled);

    void setToken(String token);
}
