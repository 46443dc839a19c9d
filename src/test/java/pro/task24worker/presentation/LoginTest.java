/*
 * Tests the login screen against a TaskServer started for each test from the seed file, with its
 * URL passed through a system property. The static helpers waitFor and started are shared with the
 * other presentation tests: waitFor polls a condition while advancing the main looper, and started
 * waits until an activity has launched another. The tests cover a valid PIN, local input errors, a
 * server error, the server being stopped, and taking over a registration already stored through
 * Settings.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pro.task24worker.R;
import pro.task24worker.Settings;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.main.MainActivity;
import server.TaskServer;

/** Login by PIN against the task server stand-in, and a registration kept by the older version. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private TaskServer server;
    /**
     * The app-wide user repository, so the assertions see exactly what the login flow saved.
     */
    private final UserRepository user = TaskApp.instance().getUserRepository();

    @Before
    public void setUp() throws Exception {
        server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        System.setProperty("task24.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("task24.server");
        server.stop();
    }

    /**
     * Polls for up to ten seconds and throws AssertionError when time runs out. Each round idles
     * the main looper for 10 ms so posted UI work runs, then sleeps 10 ms. The condition is
     * checked before any sleep, so one that is already true returns at once.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    static Intent started(android.app.Activity activity) throws InterruptedException {
        // Peeking leaves the intent queued while the wait runs, and the next call takes it off the
        // queue so a later call sees only newer launches.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void enter(LoginActivity activity, String pin) {
        ((EditText) activity.findViewById(R.id.etPin)).setText(pin);
        activity.findViewById(R.id.btnContinue).performClick();
    }

    @Test
    public void pinRegistersAndOpensMainScreen() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        View next = activity.findViewById(R.id.btnContinue);
        ((EditText) activity.findViewById(R.id.etPin)).setText("11111");
        // With five digits typed, Continue stays hidden. The assertion after enter shows it is
        // visible once six digits are in the field.
        assertEquals(View.GONE, next.getVisibility());
        enter(activity, "111111");
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(user.isRegistered());
        assertEquals("acme", user.getDomain());
        assertEquals("Ivan Petrov", user.getName());
        // The login screen finishes after starting the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinErrors() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText pin = activity.findViewById(R.id.etPin);
        enter(activity, "");
        assertEquals(activity.getString(R.string.Task_Login_Error_PinIsEmpty), pin.getError().toString());
        enter(activity, "1234");
        assertEquals(activity.getString(R.string.Task_Login_Error_PinLength), pin.getError().toString());

        enter(activity, "999999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast is polled for because the server's answer arrives asynchronously.
        assertEquals("PIN not found", ShadowToast.getTextOfLatestToast()); // the server's message

        // server down (connection refused): nothing is shown, the screen stays and nothing is saved
        ShadowToast.reset();
        // With the server stopped, the request fails at connection level. Progress ending is the
        // only sign that the attempt is over, and after that no toast, launch or saved
        // registration may appear.
        server.stop();
        enter(activity, "111111");
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(user.isRegistered());
    }

    @Test
    public void olderVersionRegistrationTakenOverWithoutPin() throws Exception {
        // Filling these Settings fields is enough for the login screen to skip the PIN. It copies
        // the cid, sid, domain and name into the user repository, and afterwards Settings no
        // longer reports itself registered.
        Settings legacy = new Settings(TaskApp.instance());
        legacy.setCID("7");
        legacy.setSID("s7");
        legacy.setCompany("acme");
        legacy.setRegistrationName("Ivan Petrov");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("7", user.getCid());
        assertEquals("s7", user.getSid());
        assertEquals("acme", user.getDomain());
        assertEquals("Ivan Petrov", user.getName());
        assertFalse(legacy.isRegistered());
    }
}
