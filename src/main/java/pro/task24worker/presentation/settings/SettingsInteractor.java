/*
 * Contract between the settings presenter and stored data. Plain getters return saved auto-update,
 * location, reminder and registration values, and void methods fire events. Completable or Single
 * results wrap clearing, resetting, saving times and the device check.
 */
package pro.task24worker.presentation.settings;

import io.reactivex.Completable;
import io.reactivex.Single;

import pro.task24worker.utils.autostart.SpecificDeviceResult;

public interface SettingsInteractor {
    void applyLocationSettings();

    String autoUpdateEndTime();

    int autoUpdateInterval();

    String autoUpdateStartTime();

    int autoUpdateType();

    Completable deleteRegistration();

    Single<SpecificDeviceResult> getSpecificDeviceResult();

    boolean isDemoMode();

    boolean isUserRegistered();

    int locationAccuracy();

    int locationOptimization();

    int locationTolerance();

    int planDateReminderInterval();

    String registrationInfo();

    int repeatingCount();

    long repeatingInterval();

    void requestExchange();

    Completable reset();

    int ringtoneType();

    Completable saveEndTime(String str);

    Completable saveStartTime(String str);
}
