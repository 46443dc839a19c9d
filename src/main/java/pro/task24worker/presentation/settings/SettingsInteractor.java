package pro.task24worker.presentation.settings;

import rx.CompletableValue;
import rx.SingleValue;

import pro.task24worker.utils.autostart.SpecificDeviceResult;

/**
 * Settings facade for the presenter. Reads return stored values directly; deletion, reset, the
 * device check and the time saves return Rx values.
 */
public interface SettingsInteractor {
    void applyLocationSettings();

    String autoUpdateEndTime();

    int autoUpdateInterval();

    String autoUpdateStartTime();

    int autoUpdateType();

    CompletableValue deleteRegistration();

    SingleValue<SpecificDeviceResult> getSpecificDeviceResult();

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

    CompletableValue reset();

    int ringtoneType();

    CompletableValue saveEndTime(String str);

    CompletableValue saveStartTime(String str);
}
