/*
 * Opens the real settings screen for a stored user and checks that each preference writes the
 * value the settings repository later returns, along with the screen's range checks and toasts.
 * Validation is tested through the preference change listener, which returns false and shows a
 * toast when it rejects a value. Persisting is tested separately by setting the value directly.
 * Both tests collect the app's event stream to check which settings changes notify the location
 * side.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.presentation.settings.SettingsActivity;
import pro.task24worker.presentation.settings.SettingsFragment;
import pro.task24worker.service.task.LocationEvent;

/** The settings screen writes what the code reads, with its value checks. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final TaskApp app = TaskApp.instance();
    private final SettingsRepository settings = app.getSettingsRepository();
    private final UserRepository user = app.getUserRepository();

    /**
     * Stores the user data the screen shows, such as the name used as a summary, then opens the
     * screen and runs the main looper so work the screen posted to it finishes before the test
     * reads preferences.
     */
    static SettingsActivity open(String domain, String sid) {
        UserRepository user = TaskApp.instance().getUserRepository();
        user.saveCid("7");
        user.saveSid(sid);
        user.saveDomain(domain);
        user.saveName("Ivan Petrov");
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static SettingsFragment fragment(SettingsActivity activity) {
        // The preference fragment is the one placed in R.id.container.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String toastAfter(Preference pref, String value) {
        // Clears earlier toasts so the returned text belongs to this rejection. If no toast is
        // shown, the result is null and the assertion fails.
        ShadowToast.reset();
        // A change listener that rejects a value returns false, so the preference keeps its old
        // value.
        assertFalse(pref.callChangeListener(value));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void settingsChangeWhatTheCodeReads() throws Exception {
        List<Object> events = new ArrayList<>();
        app.getEventHelper().consume().subscribe(events::add);
        SettingsFragment screen = fragment(open("acme", "s7"));
        assertEquals("Ivan Petrov", screen.findPreference("name").getSummary());

        EditTextPreference planDate = screen.findPreference("reminder_plan_date_interval");
        assertEquals("Введите значение", toastAfter(planDate, ""));
        assertEquals("Не меньше 5", toastAfter(planDate, "4"));
        // 45 passes the lower bound of 5, shown by the toast for 4.
        assertTrue(planDate.callChangeListener("45"));
        // callChangeListener only validates, so the value is written separately to reach the
        // repository.
        planDate.setText("45");
        ((EditTextPreference) screen.findPreference("reminder_repeating_count")).setText("2");
        ((TwoStatePreference) screen.findPreference("schedule_day1")).setChecked(false);
        assertEquals(45, settings.getPlanDateReminderInterval());
        assertEquals(2, settings.getRepeatingCount());
        // The summary is updated to end with the new value.
        assertTrue(planDate.getSummary().toString().endsWith(": 45"));

        screen.findPreference("schedule_start_time").performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picks 08:30 in the dialog, and only the positive button stores it.
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored start time is zero-padded to "HH:mm", so 8:30 becomes "08:30".
        LoginTest.waitFor(() -> "08:30".equals(settings.getAutoUpdateStartTime()));

        // None of the changes above emit an event.
        assertTrue(events.isEmpty());
        TwoStatePreference location = screen.findPreference("location_enabled");
        location.setChecked(false);
        assertFalse(settings.isLocationEnabled());
        // Switching location off stores false and emits exactly one SettingsChanged event.
        assertEquals(List.of(LocationEvent.SettingsChanged.INSTANCE), events);
    }

    @Test
    public void boundsAndDemoMode() throws Exception {
        List<Object> events = new ArrayList<>();
        app.getEventHelper().consume().subscribe(events::add);
        // Opens the screen for the "demo" domain with sid "worker".
        SettingsFragment screen = fragment(open("demo", "worker"));
        // tolerance is off the screen in this (release) build, its checks stay
        java.lang.reflect.Field field = SettingsFragment.class.getDeclaredField("locationTolerance");
        field.setAccessible(true);
        Preference tolerance = (Preference) field.get(screen);
        // The accepted range is 25 to 100 inclusive. 24 and 101 are rejected with their own
        // messages, and 100 is accepted.
        assertEquals("Не меньше 25", toastAfter(tolerance, "24"));
        assertEquals("Не больше 100", toastAfter(tolerance, "101"));
        assertTrue(tolerance.callChangeListener("100"));
        ((TwoStatePreference) screen.findPreference("location_enabled")).setChecked(false);
        assertFalse(settings.isLocationEnabled());
        // With this user, switching location off still stores false but emits no event, unlike the
        // first test.
        assertTrue(events.isEmpty());
    }
}
