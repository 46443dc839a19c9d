/*
 * Drives two destructive actions from the settings screen against a task server started fresh for
 * each test: deleting the registration and resetting local data. Both start with a PIN login
 * followed by one run of TaskService, which fills the category table. A shared helper then opens a
 * preference and confirms its dialog. One test follows the result back through MainActivity to the
 * login screen, and the other waits until the categories come back from the server.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.main.MainActivity;
import pro.task24worker.presentation.settings.SettingsActivity;
import pro.task24worker.service.task.TaskService;

/** Delete registration back to the login screen, reset data refetched from the task server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActionsTest {
    /**
     * Starts the stub server and sets the app's server address before each test, then clears it
     * afterwards.
     */
    @Rule
    public final TaskServerRule server = new TaskServerRule();
    private static TaskAppComponent graph() {
        return TaskApp.instance().getTaskAppComponent();
    }

    /** Logs in by PIN and waits for the service's first exchange. */
    static MainActivity loginAndExchange() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPin)).setText("111111");
        login.findViewById(R.id.btnContinue).performClick();
        // Builds MainActivity from the intent the login screen started, the same way the app moves
        // from login to the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginTest.started(login)).setup().get();
        // Runs one start command of the service, which performs the exchange that stores the
        // categories.
        Robolectric.buildService(TaskService.class).create().startCommand(0, 1);
        LoginTest.waitFor(() -> categories() > 0);
        return main;
    }

    private static int categories() {
        // Takes the first emission of the category list, which is the current table contents.
        return graph().categoryRepo().getAll().blockingFirst().size();
    }

    private static void confirm(SettingsActivity settings, String key) {
        SettingsTest.fragment(settings).findPreference(key).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void deleteRegistrationReturnsToLogin() throws Exception {
        MainActivity main = loginAndExchange();
        // Drawer item 4 is the one that starts SettingsActivity for a result, as the loop below
        // expects.
        main.onDrawerItemSelected(4);
        ShadowLooper.idleMainLooper();
        Intent intent;
        do intent = shadowOf(main).getNextStartedActivityForResult().intent;
        while (!new Intent(main, SettingsActivity.class).filterEquals(intent));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Confirming the "name" preference deletes the registration and finishes the settings
        // screen.
        confirm(settings, "name");
        LoginTest.waitFor(settings::isFinishing);
        // Delivers the settings screen's result code to MainActivity so it reacts as it would
        // after a real return.
        shadowOf(main).receiveResult(intent, shadowOf(settings).getResultCode(), null);
        Intent next;
        do next = LoginTest.started(main); // the settings and permission screens went first
        while (!new Intent(main, LoginActivity.class).filterEquals(next));
        assertFalse(graph().userRepo().isRegistered());
        // Deleting the registration also empties the category table.
        assertEquals(0, categories());
    }

    @Test
    public void resetDataRefetches() throws Exception {
        loginAndExchange();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Emptying the table first makes the refetch visible, because the wait below only ends
        // once the reset brings categories back from the server.
        graph().categoryRepo().delete().subscribeOn(Schedulers.io()).blockingAwait(); // an exchange of changes alone leaves them out
        confirm(settings, "service_reset");
        LoginTest.waitFor(() -> categories() > 0);
        // The reset keeps the user registered, which the toast also says.
        assertTrue(graph().userRepo().isRegistered());
        assertEquals("Данные сброшены, настройки сохранены", ShadowToast.getTextOfLatestToast());
    }
}
