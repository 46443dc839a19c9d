/*
 * Walks through a ticket's screens against a task server started for each test from its seed.
 * setUp logs in by PIN and copies the server's full exchange into the local ticket and profile
 * tables, so each test can open a ticket directly. Each action is then checked in three places:
 * the ticket's screen, its stored row and the server's own copy. Child screens for complete,
 * cancel and notes are opened by hand from the intent the ticket screen started. Their result is
 * then handed back, following the same order of calls an activity stack would.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.task24worker.presentation.LoginTest.started;
import static pro.task24worker.presentation.LoginTest.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.data.remote.model.method.ExchangeMethod;
import pro.task24worker.data.remote.model.payload.TicketPayload;
import pro.task24worker.data.remote.model.result.ExchangeResult;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.ticket.TicketInfoActivity;
import pro.task24worker.presentation.ticket.TicketViewImpl;
import pro.task24worker.presentation.ticket.cancel.CancelActivity;
import pro.task24worker.presentation.ticket.complete.CompleteActivity;
import pro.task24worker.presentation.ticket.notes.NotesActivity;
import pro.task24worker.utils.notification.NotificationType;
import server.TaskServer;

/** A ticket's details, accept, complete, cancel, notes and plan date against the task server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    /**
     * Created per test in setUp and stopped in tearDown, so each test starts from the seed data.
     */
    private TaskServer server;
    private final TaskAppComponent app = TaskApp.instance().getTaskAppComponent();

    @Before
    public void setUp() throws Exception {
        server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        // Set before login so the app's API calls go to this server.
        System.setProperty("task24.server", server.url());
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPin)).setText("111111");
        login.findViewById(R.id.btnContinue).performClick();
        // Consumes the intent the login screen started, so later started(...) calls see only this
        // test's intents.
        started(login);
        // Takes the server's full data once and saves it locally, which fills the tables without
        // starting TaskService.
        ExchangeResult all = onServer();
        app.ticketRepo().save(all.getTickets(), false, false, 0)
                .andThen(app.profileRepo().save(all.getProfile())).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void tearDown() {
        System.clearProperty("task24.server");
        server.stop();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, leaving the activity visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static ActivityController<TicketInfoActivity> info(String id) throws Exception {
        ActivityController<TicketInfoActivity> c = open(TicketInfoActivity.class,
                new Intent(TaskApp.instance(), TicketInfoActivity.class).putExtra("ticket_id", id));
        // Ends on either outcome: the subject is filled for a known ticket, or a toast appears for
        // an unknown one.
        waitFor(() -> !text(c.get(), R.id.subject).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        return c;
    }

    /**
     * Unlike Consumer, this lets a lambda throw the checked exceptions that waitFor declares.
     */
    private interface Fill<T> {
        void accept(T activity) throws Exception;
    }

    /** Opens the child screen the ticket screen started for a result, and hands its result back once it finishes. */
    private static <T extends Activity> void child(ActivityController<TicketInfoActivity> parent, Class<T> type,
                                                   Fill<T> fill) throws Exception {
        // The child's intent is the next one the ticket screen started, so the caller must press
        // the button that starts the child first.
        Intent intent = started(parent.get());
        // Pauses the ticket screen as it would be while a child covers it.
        parent.pause();
        ActivityController<T> c = open(type, intent);
        fill.accept(c.get());
        // The child finishes itself after a successful send or save, and its result must be
        // RESULT_OK.
        waitFor(() -> c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        c.pause().stop().destroy();
        // The child is destroyed before its result is delivered and the ticket screen resumes, the
        // order in which a real return happens.
        shadowOf(parent.get()).receiveResult(intent, Activity.RESULT_OK, null);
        parent.resume();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private TicketEntity ticket(String id) {
        // Repository reads run on the io scheduler and block until the row arrives.
        return app.ticketRepo().getBy(id).subscribeOn(Schedulers.io()).blockingGet();
    }

    private ExchangeResult onServer() {
        // Reads the server's current state directly through the API, independent of the local
        // tables.
        return app.apiProvider().taskApi().exchange(new ExchangeMethod.Request("0", null, null)).blockingGet().getData();
    }

    private TicketPayload onServer(String id) {
        // get() throws when the id is missing, which fails the test.
        return onServer().getTickets().getItems().stream().filter(t -> t.getId().equals(id)).findFirst().get();
    }

    private static void rate(Activity a) {
        RatingBar bar = a.findViewById(R.id.ratingBar);
        // Calls the listener directly as a user's touch would, with 4 stars and fromUser true.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4f, true);
    }

    private static void toast(int id) {
        assertEquals(TaskApp.instance().getString(id), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsAcceptPhoneRouteAndMap() throws Exception {
        TicketEntity t = ticket("101");
        // Marked as new so the test can see that opening the ticket clears the flag.
        t.setNew(true);
        app.ticketRepo().update(t).subscribeOn(Schedulers.io()).blockingAwait();
        TicketInfoActivity a = info("101").get();
        assertEquals("Свободная заявка №1001", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Anna Smirnova", text(a, R.id.clientName));
        assertEquals("Kitchen tap drips", text(a, R.id.description));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mapView).getVisibility());
        TicketViewImpl view = (TicketViewImpl) a.view;
        // The map is supplied asynchronously, so the test waits before reading its camera target.
        waitFor(() -> view.getMap() != null);
        assertEquals(55.751, view.getMap().getCameraPosition().target.latitude, 1e-6);
        assertFalse(ticket("101").isNew());

        a.findViewById(R.id.phone).performClick();
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+70000000001", dial.getDataString());
        a.findViewById(R.id.route).performClick();
        assertTrue(started(a).getDataString().startsWith("google.navigation:q=55.751"));

        // For a new ticket, the action button accepts it. The screen then restarts itself for the
        // same ticket and finishes.
        a.findViewById(R.id.btnAction).performClick();
        Intent reopened = started(a);
        assertEquals(TicketInfoActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("101", reopened.getStringExtra("ticket_id"));
        assertTrue(a.isFinishing());
        assertEquals("Заявка принята", ShadowToast.getTextOfLatestToast());
        assertEquals(Ticket.State.PROCESSING.ordinal(), ticket("101").getState());
        // The accepted ticket is also counted in the stored profile's processing count.
        assertEquals(2, app.profileRepo().get().subscribeOn(Schedulers.io()).blockingFirst().getProcessingCount());
        assertEquals(TicketPayload.State.PROCESSING, onServer("101").getState());
        TicketInfoActivity b = open(TicketInfoActivity.class, reopened).get();
        // The reopened screen shows the in-progress title once it has loaded.
        waitFor(() -> "Заявка в работе №1001".equals(((Toolbar) b.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void phoneChooserNoPhoneAndUnknownTicket() throws Exception {
        TicketEntity t = ticket("102");
        // Commas and semicolons both separate numbers, so this string gives three entries and the
        // chooser appears instead of a direct dial.
        t.setClientPhone("+71, +72;+73");
        app.ticketRepo().update(t).subscribeOn(Schedulers.io()).blockingAwait();
        TicketInfoActivity a = info("102").get();
        a.findViewById(R.id.phone).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, chooser.getListView().getAdapter().getCount());
        // Item 1 is the second number, so the dial intent carries +72.
        shadowOf(chooser).clickOnItem(1);
        assertEquals("tel:+72", started(a).getDataString());

        // With no number left, pressing phone shows a toast instead of dialing.
        t.setClientPhone("");
        app.ticketRepo().update(t).subscribeOn(Schedulers.io()).blockingAwait();
        TicketInfoActivity b = info("102").get();
        b.findViewById(R.id.phone).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        toast(R.string.Task_Phone_Message_PhoneNumbersNotFound);

        // Without the reset, the earlier toast would end info's wait at once and the check would
        // read the wrong message.
        ShadowToast.reset();
        info("999");
        toast(R.string.Task_Error_TicketNotFound);
    }

    /**
     * Option 0 leads to the complete screen and option 1 to the cancel screen, and the positive
     * button confirms the choice.
     */
    private void chooseCompletion(ActivityController<TicketInfoActivity> c, int option) {
        c.get().findViewById(R.id.btnAction).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(option);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void completeMovesTicketToDoneAndChangesProfile() throws Exception {
        ActivityController<TicketInfoActivity> c = info("103");
        chooseCompletion(c, 0);
        child(c, CompleteActivity.class, a -> {
            ((EditText) a.findViewById(R.id.txtAmount)).setText("1");
            ((EditText) a.findViewById(R.id.txtSum)).setText("2000");
            ((EditText) a.findViewById(R.id.txtSupply)).setText("150");
            ((EditText) a.findViewById(R.id.txtComment)).setText("Siphon replaced");
            rate(a);
            a.findViewById(R.id.btnSend).performClick();
        });
        toast(R.string.Task_Tickets_Complete_Message_Success);
        assertEquals(Ticket.State.COMPLETED.ordinal(), ticket("103").getState());
        assertEquals(400.0, app.profileRepo().get().subscribeOn(Schedulers.io()).blockingFirst().getBalance(), 1e-9);
        // A completed ticket also advances the rate-app counter from 0 to 1.
        assertEquals(1, TaskApp.instance().getSharedPreferences("Task24.pro_rate_app", Context.MODE_PRIVATE).getInt("completed_ticket_count", 0));
        TicketPayload done = onServer("103");
        assertEquals(TicketPayload.State.COMPLETED, done.getState());
        assertEquals("2150.00", done.getTotal());
        assertEquals("400.00", onServer().getProfile().getBalance());
        // After the child's result, the ticket screen closes.
        waitFor(() -> c.get().isFinishing());
    }

    @Test
    public void cancelWithRatingCancelsOnServer() throws Exception {
        ActivityController<TicketInfoActivity> c = info("103");
        chooseCompletion(c, 1);
        child(c, CancelActivity.class, a -> {
            // Choosing the cancel type also shows the rating bar, as the empty-form test checks.
            a.findViewById(R.id.rbCancel).performClick();
            ((EditText) a.findViewById(R.id.txtReason)).setText("Client not at home");
            rate(a);
            a.findViewById(R.id.btnSend).performClick();
        });
        toast(R.string.Task_Tickets_Cancel_Message_Success);
        assertEquals(Ticket.State.CANCELLED.ordinal(), ticket("103").getState());
        assertEquals(TicketPayload.State.CANCELLED, onServer("103").getState());
        waitFor(() -> c.get().isFinishing());
    }

    /** Fills one field (none when 0), presses Send and expects the screen's message. */
    private static void send(Activity a, int field, String value, int message) {
        // Fields are never cleared, so successive calls build up the form one field at a time.
        if (field != 0) ((EditText) a.findViewById(field)).setText(value);
        a.findViewById(R.id.btnSend).performClick();
        toast(message);
    }

    @Test
    public void emptyFormsShowTheCodesMessages() throws Exception {
        Activity a = open(CompleteActivity.class, new Intent(TaskApp.instance(), CompleteActivity.class).putExtra("ticket_id", "103")).get();
        // The progress bar is hidden while the form waits for input.
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        // Checks run in a fixed order, amount, sum, comment and rating, so each call shows the
        // message for the next missing field.
        send(a, 0, "", R.string.Task_Tickets_Complete_Message_NoAmount);
        send(a, R.id.txtAmount, "1", R.string.Task_Tickets_Complete_Message_NoSum);
        send(a, R.id.txtSum, "2000", R.string.Task_Tickets_Complete_Message_NoComment);
        send(a, R.id.txtComment, "Done", R.string.Task_Tickets_Complete_Message_NoRating);
        // Every send above was rejected, so the screen stays open.
        assertFalse(a.isFinishing());

        Activity b = open(CancelActivity.class, new Intent(TaskApp.instance(), CancelActivity.class).putExtra("ticket_id", "103")).get();
        // The rating bar stays hidden until a type is chosen.
        assertEquals(View.GONE, b.findViewById(R.id.ratingBar).getVisibility());
        send(b, 0, "", R.string.Task_Tickets_Cancel_Message_NoType);
        b.findViewById(R.id.rbCancel).performClick();
        assertEquals(View.VISIBLE, b.findViewById(R.id.ratingBar).getVisibility());
        send(b, 0, "", R.string.Task_Tickets_Cancel_Message_NoComment);
        send(b, R.id.txtReason, "Client not at home", R.string.Task_Tickets_Cancel_Message_NoRating);
        assertFalse(b.isFinishing());
    }

    @Test
    public void noteAndPlanDateReachServerWithReminder() throws Exception {
        // Starts with reminders off, so the test can see that enabling one in the notes screen
        // turns the setting on.
        app.settingsRepo().setPlanDateReminderEnabled(false);
        ActivityController<TicketInfoActivity> c = info("103");
        shadowOf(c.get()).clickMenuItem(R.id.menu_notes);
        Calendar plan = Calendar.getInstance();
        // Two days ahead keeps the plan date in the future.
        plan.add(Calendar.DAY_OF_MONTH, 2);
        child(c, NotesActivity.class, a -> {
            // The notes field first loads the note from the seed.
            waitFor(() -> "Bring a 40 mm siphon".equals(text(a, R.id.etNotes)));
            a.findViewById(R.id.btnEnableReminder).performClick();
            waitFor(() -> a.findViewById(R.id.btnEnableReminder).getVisibility() == View.GONE);
            // After enabling, the button hides and the text shows the 30 that the screen fills
            // into its reminder string.
            assertEquals(a.getString(R.string.Task_Tickets_Notes_ReminderEnabled, 30), text(a, R.id.tvReminder));
            ((EditText) a.findViewById(R.id.etNotes)).setText("Call before");
            a.findViewById(R.id.etPlanDate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar and DatePickerDialog both count months from 0, so the values pass straight
            // through.
            picker.updateDate(plan.get(Calendar.YEAR), plan.get(Calendar.MONTH), plan.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            // Runs the looper so the picked date reaches the field before Save is pressed.
            ShadowLooper.idleMainLooper();
            a.findViewById(R.id.btnSave).performClick();
        });
        assertTrue(app.settingsRepo().isPlanDateReminderEnabled());
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(plan.getTime());
        TicketPayload saved = onServer("103");
        assertEquals("Call before", saved.getWorkerNote());
        // Only the day was picked, and the plan date reaches the server at 15:00:00 on that day.
        assertEquals(day + " 15:00:00", saved.getPlanDate());
        TicketEntity local = ticket("103");
        assertEquals("Call before", local.getWorkerNote());
        // A new plan date is stored as not yet reminded, so the ticket appears in the reminding
        // query below.
        assertFalse(local.getReminded());
        assertTrue(app.ticketRepo().getForReminding().subscribeOn(Schedulers.io()).blockingGet().stream().anyMatch(t -> t.getId().equals("103")));
        // Once it resumes with the result, the ticket screen shows the new note.
        waitFor(() -> "Call before".equals(text(c.get(), R.id.notes)));

        app.notificationHelper().notify(new NotificationType.PlanDate("Plumbing", "Replace siphon", "103"));
        Notification n = shadowOf((NotificationManager) TaskApp.instance().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The channel id ends with the id of the app's raw sound resource.
        assertTrue(n.getChannelId().endsWith("/" + R.raw.mario)); // the default sound is the app's own
        // Tapping the notification opens the ticket screen for ticket 103.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TicketInfoActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("103", tap.getStringExtra("ticket_id"));
    }
}
