/*
 * Tests the main screen reached from the login screen, both in demo mode and after a PIN login.
 * The main helper builds MainActivity from the intent login started and waits until a fragment
 * fills the container. The opens helper checks that a click started the expected screen and that
 * the screen can be set up from that intent. Server-backed tests start a TaskServer from the seed
 * and run TaskService once so an exchange stores data before the main screen opens, and they clear
 * the property and stop the server in finally.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.task24worker.presentation.LoginTest.started;
import static pro.task24worker.presentation.LoginTest.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.presentation.help.HelpActivity;
import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.main.MainActivity;
import pro.task24worker.presentation.main.category.CategoryFragment;
import pro.task24worker.presentation.main.ticket.TicketFragment;
import pro.task24worker.presentation.profile.ProfileActivity;
import pro.task24worker.presentation.settings.SettingsActivity;
import pro.task24worker.service.task.TaskService;
import server.TaskServer;

/** Demo mode and the main screen with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The container fragment is added asynchronously, so it is polled for instead of being read
     * right after setup.
     */
    private static ActivityController<MainActivity> main(Intent intent) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return controller;
    }

    /** The intent names the screen, and the screen starts from it. */
    private static void opens(ActivityController<MainActivity> main, Class<? extends android.app.Activity> screen)
            throws InterruptedException {
        Intent intent = started(main.get());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Setting up and pausing the target runs its creation with this exact intent, and its
        // decor view must still be shown.
        assertTrue(Robolectric.buildActivity(screen, intent).setup().pause().get().getWindow().getDecorView().isShown());
        // Pausing and resuming the main screen puts it back in a resumed state before the next
        // click.
        main.pause().resume(); // back from the screen
    }

    @Test
    public void demoShowsMainScreenWithoutServer() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Demo needs no PIN and no server. By the time the next screen is started the demo flag is
        // set, and the first fragment shown is the category list.
        login.findViewById(R.id.btnDemo).performClick();
        Intent next = started(login);
        assertTrue(TaskApp.instance().getUserRepository().isDemoMode());
        MainActivity activity = main(next).get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoryFragment);
    }

    /** The task server knows the demo company: demo mode shows its tickets, keeps them on a rotation, ends on leaving. */
    @Test
    public void demoShowsTheDemoCompanysTicketsUntilTheScreenIsLeft() throws Exception {
        TaskServer server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        System.setProperty("task24.server", server.url());
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            login.findViewById(R.id.btnDemo).performClick();
            Intent next = started(login);
            // Starting TaskService by hand runs an exchange. Waiting on the last exchange time
            // makes sure its data is stored before the main screen reads it.
            Robolectric.buildService(TaskService.class).create().startCommand(0, 1);
            waitFor(() -> TaskApp.instance().getLastUpdateRepository().getLastExchangeTime() > 0);
            ActivityController<MainActivity> controller = main(next);
            assertEquals("+2", newCount(controller.get()));

            // Recreating the activity must keep demo mode and the count. The half-second idle lets
            // any pending work run before demo mode is checked. Only destroying the screen ends
            // demo mode, which the last wait checks.
            controller.recreate();
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.container) != null);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue(TaskApp.instance().getUserRepository().isDemoMode());
            assertEquals("+2", newCount(controller.get()));

            controller.pause().stop().destroy();
            waitFor(() -> !TaskApp.instance().getUserRepository().isDemoMode());
        } finally {
            System.clearProperty("task24.server");
            server.stop();
        }
    }

    /** The drawer's count of new distributing tickets, once it shows one. */
    private static String newCount(MainActivity activity) throws InterruptedException {
        ListView menu = activity.findViewById(R.id.menu);
        TextView[] count = new TextView[1];
        // Row 0 is built fresh from the adapter on each poll. The one-element array carries the
        // last view out of the lambda, since a lambda cannot assign a local variable.
        waitFor(() -> (count[0] = menu.getAdapter().getView(0, null, menu).findViewById(R.id.tvCountNew)).getText().length() > 0);
        return count[0].getText().toString();
    }

    @Test
    public void drawerShowsStateAndOpensScreens() throws Exception {
        TaskServer server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        System.setProperty("task24.server", server.url());
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            ((EditText) login.findViewById(R.id.etPin)).setText("111111");
            login.findViewById(R.id.btnContinue).performClick();
            Intent next = started(login);
            // the avatar lives on an outside host; an info file with its photoupdate marks it cached
            java.nio.file.Files.writeString(new java.io.File(login.getCacheDir(), "profile_11.info").toPath(),
                    "{\"name\":\"profile_11\",\"url\":\"\",\"photoUpdate\":0}");
            Robolectric.buildService(TaskService.class).create().startCommand(0, 1);
            waitFor(() -> TaskApp.instance().getLastUpdateRepository().getLastExchangeTime() > 0);
            ActivityController<MainActivity> controller = main(next);
            MainActivity activity = controller.get();
            TextView name = activity.findViewById(R.id.name);
            waitFor(() -> name.getText().length() > 0);
            assertEquals("Ivan Petrov", name.getText().toString());
            assertTrue(((TextView) activity.findViewById(R.id.version)).getText().toString().contains("1.76.002"));
            // The version and last-update labels are checked only for content.
            assertTrue(((TextView) activity.findViewById(R.id.last_update)).getText().length() > 0);
            assertEquals("+2", newCount(activity));
            ListView menu = activity.findViewById(R.id.menu);

            // Removes the permission request the main screen starts on opening, so the started()
            // calls below see only the screens the clicks open.
            shadowOf(activity).getNextStartedActivity(); // the permission request
            activity.findViewById(R.id.header).performClick();
            opens(controller, ProfileActivity.class);
            // Drawer positions as used here: 1 tickets, 3 help, 4 settings and 5 exit, while a
            // click on the header opens the profile.
            menu.performItemClick(null, 3, 3);
            opens(controller, HelpActivity.class);
            menu.performItemClick(null, 4, 4);
            opens(controller, SettingsActivity.class);
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            // The drawer is opened and closed without animation around the click, and the switch
            // to the ticket fragment is then polled for.
            drawer.openDrawer(GravityCompat.START, false);
            menu.performItemClick(null, 1, 1);
            ShadowLooper.idleMainLooper();
            drawer.closeDrawer(GravityCompat.START, false); // Robolectric draws no frames to animate it
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TicketFragment);

            menu.performItemClick(null, 5, 5);
            // Exit asks for confirmation first, and only the positive button finishes the
            // activity.
            AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
            exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(activity::isFinishing);
        } finally {
            System.clearProperty("task24.server");
            server.stop();
        }
    }
}
