/*
 * Checks when the main screen's rate-app prompt appears and what each of its three buttons
 * records, using the same preference file and keys the rate-app helper reads and writes. Each test
 * sets the local hour to noon first, because the prompt's time window is part of the rule, and
 * restores the real time zone afterwards. The prompt test drives the dialog on a real
 * MainActivity, while the rules test pushes the counter through the helper and reads canRate
 * directly.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.presentation.main.MainActivity;
import pro.task24worker.presentation.main.rateapp.RateAppDialog;
import pro.task24worker.utils.RateAppHelper;

/** The rate-app prompt on the main screen after enough completed tickets; rate, later and never. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    private final TaskApp app = TaskApp.instance();
    /**
     * The file name and keys match those the helper uses, so a test can write the completed-ticket
     * count or later time and see canRate change.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("Task24.pro_rate_app", 0);
    private final RateAppHelper helper = app.getTaskAppComponent().rateAppHelper();
    /**
     * Captured when JUnit builds the test instance, which happens before setUp, so it holds the
     * zone from before hour(12).
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The prompt shows only from 10 to 20 o'clock: the tests run at noon, local time. */
    private void hour(int hour) {
        // Shifts the default zone so that the local hour equals the requested one. For example, if
        // UTC is 09:xx, hour(12) sets an offset of +3 and the local hour becomes 12.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    @Before
    public void setUp() {
        hour(12);
        // Stores a cid, sid and domain so MainActivity starts with a stored user.
        UserRepository user = app.getUserRepository();
        user.saveCid("7");
        user.saveSid("s7");
        user.saveDomain("acme");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private boolean canRate() {
        // Blocks on the helper's Single so each assertion sees the settled answer.
        return helper.canRate().blockingGet();
    }

    private static MainActivity press(int button) throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The dialog is added as a fragment after the activity starts, so the test waits until
        // both the fragment and its view exist.
        LoginTest.waitFor(() -> dialog(main) != null && dialog(main).getView() != null);
        TextView choice = dialog(main).getView().findViewById(button);
        assertFalse(choice.getText().toString().isEmpty());
        choice.performClick();
        return main;
    }

    private static RateAppDialog dialog(MainActivity main) {
        // Returns null while no RateAppDialog is attached, and the waitFor above keeps retrying
        // until one is.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof RateAppDialog) return (RateAppDialog) f;
        return null;
    }

    @Test
    public void promptLaterThenRate() throws Exception {
        // Three steps from an empty count reach exactly three, the point at which the first prompt
        // comes.
        for (int i = 0; i < 3; i++) helper.stepForward().blockingAwait();
        press(R.id.neutral);
        // Pressing "later" stores choice 2.
        LoginTest.waitFor(() -> prefs.getInt("rate_app_choice", -1) == 2);
        assertFalse(canRate());
        // a week after "later", five more completed tickets ask again
        long weekAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
        // A count of 4 is still one short, so the next assertion stays false even though the week
        // has passed. The stepForward below raises the count to 5 and brings the prompt back.
        prefs.edit().putLong("later_choice_time", weekAgo).putInt("completed_ticket_count", 4).commit();
        assertFalse(canRate());
        helper.stepForward().blockingAwait();
        assertTrue(canRate());
        MainActivity main = press(R.id.positive);
        // Pressing "rate" stores choice 1.
        LoginTest.waitFor(() -> prefs.getInt("rate_app_choice", -1) == 1);
        Intent store;
        // Skips earlier started activities until it reaches the ACTION_VIEW one that opens the
        // store page.
        do store = LoginTest.started(main); // after the permission request
        while (!Intent.ACTION_VIEW.equals(store.getAction()));
        assertEquals("market://details?id=pro.task24worker", store.getDataString());
    }

    @Test
    public void rules() {
        prefs.edit().putInt("completed_ticket_count", 3).commit();
        // A count of exactly 3 at noon passes.
        assertTrue(canRate());
        hour(21);
        // At 21 o'clock the hour is outside the window, so the same count fails.
        assertFalse(canRate());
        hour(12);
        helper.stepForward().blockingAwait();
        // Stepping forward moves the count from 3 to 4.
        assertFalse(canRate()); // the first prompt comes at exactly three
        // After "never", stepping forward leaves the count at 3, and the prompt stays off even at
        // that count.
        helper.never().blockingAwait();
        prefs.edit().putInt("completed_ticket_count", 3).commit();
        helper.stepForward().blockingAwait();
        assertEquals(3, prefs.getInt("completed_ticket_count", 0));
        assertFalse(canRate());
    }
}
