/*
 * Lists what the settings presenter can ask the screen to show: registration details, confirmation
 * dialogs, a time picker, start and end times, intervals and counts, location and ringtone
 * choices, and messages.
 */
package pro.task24worker.presentation.settings;

import pro.task24worker.presentation.base.BaseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface SettingsView extends BaseView {

    void showRegistrationInfo(String fullName);

    /**
     * The view receives the delete step as a callback, so the deletion runs only if the view
     * invokes it.
     */
    void showDeleteRegistrationDialog(Function0<Unit> onDelete);

    void showEmptyRegistration();

    void showResetDialog(Function0<Unit> onReset);

    void showResetSuccessMessage();

    void showAutoStartSettings();

    void showAutoStartError();

    /**
     * The picker starts at the given hours and minutes, and the chosen time comes back as a String
     * through onResult.
     */
    void showTimePicker(int hours, int minutes, Function1<? super String, Unit> onResult);

    void showAutoUpdateStartTime(String startTime);

    void showAutoUpdateEndTime(String endTime);

    void showDeletingFinishedMessage();

    void showPlanDateInterval(int interval);

    void showRepeatingInterval(long interval);

    void showRepeatingCount(int count);

    void showLocationOptimization(int resId);

    void showLocationAccuracy(int resId);

    void showLocationTolerance(int resId);

    void showRingtoneType(int typeRes);

    @Override
    void showMessage(String message);
}
