/*
 * Robolectric tests of TaskService and the pieces around it, each against a TaskServer started in
 * setUp and stopped in tearDown. They cover the foreground notification with the balance,
 * exchanges triggered by an event, the exchange's delta, full-update and track rules, plan-date
 * and new-ticket alerts, notification intents, start on boot and sending the saved location fix.
 * Most tests register through the API and then build ExchangeHandler or TaskServiceInteractor
 * straight from TaskServiceModule with the app component's repositories, so no service is needed.
 * waitFor and serve are shared with PushTest.
 */
package pro.task24worker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.database.entity.CategoryEntity;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.database.entity.TrackPointEntity;
import pro.task24worker.data.local.model.Coordinates;
import pro.task24worker.data.local.model.Push;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.data.remote.model.method.PinCheckMethod;
import pro.task24worker.data.remote.model.method.RegisterMethod;
import pro.task24worker.data.remote.model.result.RegistrationResult;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.di.module.TaskServiceModule;
import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.main.MainActivity;
import pro.task24worker.presentation.main.ticket.TicketFragment;
import pro.task24worker.presentation.ticket.TicketInfoActivity;
import pro.task24worker.service.task.TaskService;
import pro.task24worker.service.task.TaskServiceEvent;
import pro.task24worker.service.task.TaskServiceInteractor;
import pro.task24worker.service.task.handler.ExchangeHandler;
import pro.task24worker.utils.autostart.AutoStartReceiver;
import pro.task24worker.utils.event.Event;
import pro.task24worker.utils.location.DouglasPeckerOptimization;
import pro.task24worker.utils.notification.DeleteTicketHolder;
import pro.task24worker.utils.notification.NotificationType;
import server.TaskServer;

/** The task service, the exchange, notifications, boot start, location. */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {
    /**
     * The notification id the running service posts under. In the seed its text includes the
     * balance 1200.
     */
    static final int SERVICE_ID = 1000;
    private TaskServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final TaskAppComponent c = TaskApp.instance().getTaskAppComponent();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() throws Exception {
        server = serve();
        TaskService.Companion.setRunning(false); // a static flag: another test's service may not have been stopped
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("task24.server");
    }

    /** Starts the task server stand-in on its seed and points the app at it. */
    static TaskServer serve() throws Exception {
        TaskServer server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        System.setProperty("task24.server", server.url());
        return server;
    }

    /** Runs the main looper until done holds (10 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is checked after each pass, so a condition still false after 10 s fails
        // with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** Registers the worker with this PIN the way LoginInteractor does. */
    static void register(TaskAppComponent c, String pin) {
        // The domain from the PIN check is saved before registering, and cid and sid then mark the
        // worker as registered.
        c.userRepo().saveDomain(c.apiProvider().authApi().getDomain(new PinCheckMethod.Request(pin)).blockingGet().getData().getDomain());
        RegistrationResult r = c.apiProvider().taskApi().register(new RegisterMethod.Request(pin)).blockingGet().getData();
        c.userRepo().saveCid(r.getCid());
        c.userRepo().saveSid(r.getSid());
    }

    /** Another worker's call to the server, made outside the app. */
    private void call(String pin, String method, String body) throws Exception {
        // A second worker registers with its own PIN to get a sid, then makes the call over raw
        // HTTP, so the app only sees the change at its next exchange.
        String sid = post("/acme/api/170test/register", "{\"pin\":\"" + pin + "\"}").getAsJsonObject("data").get("sid").getAsString();
        JsonObject reply = post("/acme/api/170test/" + method + "?clientversion=999&sid=" + sid, body);
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, HttpURLConnection.getInputStream throws an IOException, which fails
        // the test.
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private TicketEntity ticket(String id) {
        // Blocking on an empty lookup gives null, which is what the assertNull checks rely on.
        return c.ticketRepo().getBy(id).subscribeOn(Schedulers.io()).blockingGet();
    }

    static String text(Notification n) {
        // A missing text becomes the string "null" rather than a null reference.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private ExchangeHandler exchangeHandler() {
        // Builds a fresh ExchangeHandler with the app's repositories, so exchanges can run without
        // the service.
        return new TaskServiceModule().provideExchangeHandler(c.apiProvider(), c.settingsRepo(), c.lastUpdateRepo(),
                c.categoryRepo(), c.ticketRepo(), c.trackPointRepo(), c.metadataRepo(), c.profileRepo(), c.userRepo(),
                c.imageHelper(), c.eventHelper(), new DouglasPeckerOptimization());
    }

    @Test
    public void afterLoginAndPermissionTheServiceShowsTheBalanceAndKeepsTheTicketsInStep() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPin)).setText("111111");
        login.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Notification permission is granted before the main screen starts, and the main screen
        // then starts TaskService.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TaskService.class.getName(), started.getComponent().getClassName());

        ServiceController<TaskService> service = Robolectric.buildService(TaskService.class, started).create().startCommand(0, 1);
        // Both the stored ticket 106 and the balance 1200 in the service notification show that
        // the first exchange has finished.
        waitFor(() -> ticket("106") != null && text(shadowOf(notifications).getNotification(SERVICE_ID)).contains("1200"));
        assertTrue(TaskService.Companion.isRunning());
        for (String id : new String[] {"101", "102", "103", "104", "105"}) assertNotNull(id, ticket(id));
        assertNull(ticket("107"));

        // another worker takes 101 and gives its own 107 back to distribution
        call("222222", "acceptticket", "{\"ticketid\":\"101\"}");
        call("222222", "cancelticket", "{\"ticketid\":\"107\",\"reasontype\":\"1\",\"reason\":\"\"}");
        List<Event> events = new ArrayList<>();
        // The subscription is made before the request, so the ExchangeStarted event is captured
        // too.
        c.eventHelper().consume().subscribe(events::add);
        c.eventHelper().accept(TaskServiceEvent.RequestExchange.INSTANCE);
        // Ticket 107 comes back as distributing and ticket 101, now taken by the other worker, is
        // gone.
        waitFor(() -> ticket("107") != null && ticket("101") == null);
        assertEquals(Ticket.State.DISTRIBUTING.ordinal(), ticket("107").getState());
        waitFor(() -> events.stream().anyMatch(e -> e instanceof TaskServiceEvent.ExchangeComplete));
        assertTrue(events.contains(TaskServiceEvent.ExchangeStarted.INSTANCE));

        // the service notification opens the main screen
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(notifications).getNotification(SERVICE_ID).contentIntent)
                .getSavedIntent().getComponent().getClassName());
        service.destroy(); // as stopService does on exit, registration reset and demo cleanup
        assertFalse(TaskService.Companion.isRunning());
        assertNull(shadowOf(notifications).getNotification(SERVICE_ID));
    }

    @Test
    public void exchangeRules() throws Exception {
        register(c, "111111");
        ExchangeHandler exchange = exchangeHandler();
        exchange.exchange().subscribeOn(Schedulers.io()).blockingAwait();
        // A finished exchange records both a last-update value and a last exchange time.
        long lastUpdate = c.lastUpdateRepo().getLastUpdateExchange();
        assertTrue(lastUpdate > 0 && c.lastUpdateRepo().getLastExchangeTime() > 0);

        // changes only: a local edit stays while the server has nothing newer
        TicketEntity edited = ticket("104");
        edited.setSubject("edited here");
        c.ticketRepo().update(edited).subscribeOn(Schedulers.io()).blockingAwait();
        // This run asks only for changes, and the server has nothing newer for 104, so the local
        // subject stays.
        exchange.exchange().subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals("edited here", ticket("104").getSubject());

        // only filtered categories are asked for; track points go simplified, then not again
        CategoryEntity sockets = c.categoryRepo().getBy("3").subscribeOn(Schedulers.io()).blockingGet();
        sockets.setFiltered(false);
        c.categoryRepo().save(sockets).subscribeOn(Schedulers.io()).blockingAwait();
        long now = System.currentTimeMillis();
        List<TrackPointEntity> track = new ArrayList<>();
        // Five points 1 s apart, each 0.001° of latitude (about 111 m) further north on the same
        // meridian, form a straight line. Simplification keeps only the two ends, so 2 points are
        // sent.
        for (int i = 0; i < 5; i++) track.add(new TrackPointEntity(0, now - 5000 + i * 1000, 55.75 + i * 0.001, 37.62, 0, 5, 0, 0, "gps"));
        c.trackPointRepo().save(track).subscribeOn(Schedulers.io()).blockingAwait();
        edited.setId("999");
        c.ticketRepo().update(edited).subscribeOn(Schedulers.io()).blockingAwait();
        // Resetting the last-update value to 0 makes this exchange a full one. Stored tickets that
        // the server does not return, such as the copy saved as 999, are dropped.
        c.lastUpdateRepo().setLastUpdateExchange(0);
        exchange.exchange().subscribeOn(Schedulers.io()).blockingAwait();
        assertNull("a full update drops the others", ticket("999"));
        assertNull(ticket("102"));
        assertNotNull(ticket("101"));
        assertFalse(c.categoryRepo().getBy("3").subscribeOn(Schedulers.io()).blockingGet().isFiltered());
        String sent = server.track("111111");
        assertEquals(sent, 2, JsonParser.parseString(sent).getAsJsonArray().size());
        exchange.exchange().subscribeOn(Schedulers.io()).blockingAwait();
        // The track text on the server is unchanged, so the points sent before are not sent again.
        assertEquals(sent, server.track("111111"));

        // outside the work schedule no exchange is due; a failure is told
        c.lastUpdateRepo().setLastExchangeTime(0);
        assertTrue(exchange.isExchangeNeeded().subscribeOn(Schedulers.io()).blockingGet());
        c.settingsRepo().saveAutoUpdateStartTime("00:00");
        c.settingsRepo().saveAutoUpdateEndTime("00:00");
        assertFalse(exchange.isExchangeNeeded().subscribeOn(Schedulers.io()).blockingGet());
        List<Event> events = new ArrayList<>();
        c.eventHelper().consume().subscribe(events::add);
        server.stop();
        // For this Completable, blockingGet returns the error instead of throwing it. With the
        // server stopped, the error is non-null and the last event is ExchangeFailed.
        assertNotNull(exchange.exchange().subscribeOn(Schedulers.io()).blockingGet());
        assertTrue(events.get(events.size() - 1) instanceof TaskServiceEvent.ExchangeFailed);
    }

    @Test
    public void planDateReminderAndRepeatedNewTicketAlerts() throws Exception {
        register(c, "111111");
        exchangeHandler().exchange().subscribeOn(Schedulers.io()).blockingAwait();
        TicketEntity due = ticket("103");
        // The plan date is 10 minutes ahead and the ticket is not yet reminded, which is enough
        // for the service to post a reminder.
        due.setPlanDate(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10));
        due.setReminded(false);
        c.ticketRepo().update(due).subscribeOn(Schedulers.io()).blockingAwait();
        TicketEntity fresh = ticket("101");
        fresh.setNew(true);
        c.ticketRepo().update(fresh).subscribeOn(Schedulers.io()).blockingAwait();
        // An interval of "0" and a count of "1" make the new-ticket alert due at once and allowed
        // only once.
        app.getSharedPreferences(app.getString(R.string.prefs_settings), 0).edit()
                .putString(app.getString(R.string.prefs_settings_reminder_repeating_interval), "0")
                .putString(app.getString(R.string.prefs_settings_reminder_repeating_count), "1").commit();

        ServiceController<TaskService> service = Robolectric.buildService(TaskService.class).create().startCommand(0, 1);
        waitFor(() -> ticket("103").getReminded());
        // The reminder's notification id is the ticket id's hashCode, and its text is the ticket's
        // subject.
        Notification reminder = shadowOf(notifications).getNotification("103".hashCode());
        assertEquals(due.getSubject(), text(reminder));
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(TicketInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("103", open.getStringExtra("ticket_id"));

        // The new-ticket alert uses id Integer.MAX_VALUE - 1 and opens the distributing list.
        waitFor(() -> shadowOf(notifications).getNotification(Integer.MAX_VALUE - 1) != null);
        Intent list = shadowOf(shadowOf(notifications).getNotification(Integer.MAX_VALUE - 1).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Ticket.State.DISTRIBUTING.ordinal(), list.getIntExtra("ticket_state", -1));
        // the count (1) is reached: the next check posts no other alert
        notifications.cancelAll();
        service.startCommand(0, 2);
        // The second start command runs a new check. The sleep and idle give it time to post, and
        // it must post nothing.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(Integer.MAX_VALUE - 1));
        service.destroy();
    }

    @Test
    public void ticketAndDeletedTicketNotificationsOpenTheirScreens() throws Exception {
        // The notification id is the push's number, 1003, not its id "103".
        Push push = new Push("add", 1L, "tickets", "103", 1003, "Leak", "", 0, 0, Ticket.State.PROCESSING,
                Ticket.Priority.values()[0], "1", Coordinates.Companion.getEMPTY(), true);
        c.notificationHelper().notify(new NotificationType.TicketInfo(push, "Plumbing", false, null));
        Intent open = shadowOf(shadowOf(notifications).getNotification(1003).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Ticket.State.PROCESSING.ordinal(), open.getIntExtra("ticket_state", 0));
        assertEquals("103", open.getStringExtra("ticket_id"));
        // the main screen opens the processing list, which opens the ticket
        register(c, "111111");
        exchangeHandler().exchange().subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Permission prompts have no component and are consumed as they appear. The wait ends only
        // when the processing list is shown and TicketInfoActivity is next.
        waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) shadowOf(main).getNextStartedActivity(); // a permission prompt
            return main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TicketFragment && next != null
                    && next.getComponent() != null && TicketInfoActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("103", shadowOf(main).getNextStartedActivity().getStringExtra("ticket_id"));

        // One counted deletion appears in the title as a count of 1.
        DeleteTicketHolder.INSTANCE.increment();
        c.notificationHelper().notify(NotificationType.Delete.INSTANCE);
        Notification deleted = shadowOf(notifications).getNotification(Integer.MAX_VALUE);
        assertEquals("Удалено заявок: 1", deleted.extras.getString(Notification.EXTRA_TITLE));
        // Dismissing the notification runs deleteIntent, which resets the count to 0. Tapping it
        // after a new increment also resets the count, and opens the distributing list.
        deleted.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(0, DeleteTicketHolder.INSTANCE.count());
        DeleteTicketHolder.INSTANCE.increment();
        deleted.contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(0, DeleteTicketHolder.INSTANCE.count());
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Ticket.State.DISTRIBUTING.ordinal(), list.getIntExtra("ticket_state", -1));
    }

    @Test
    public void bootStartsTheServiceForARegisteredWorkerOnly() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The first boot comes before registration and starts nothing.
        new AutoStartReceiver().onReceive(app, boot);
        assertNull(shadowOf(app).getNextStartedService());
        register(c, "111111");
        new AutoStartReceiver().onReceive(app, boot);
        assertEquals(TaskService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theSavedFixGoesWithEveryRequest() throws Exception {
        register(c, "111111");
        assertNull(server.fix("111111"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TaskServiceInteractor interactor = new TaskServiceModule().provideTaskServiceInteractor(exchangeHandler(),
                c.locationRepo(), c.userRepo(), c.profileRepo(), c.ticketRepo(), c.categoryRepo(), c.settingsRepo(), c.eventHelper());
        boolean[] saved = {false};
        // saveLocation completes once a fix has been saved. The idle lets it start listening
        // before the GPS fix is simulated.
        interactor.saveLocation().subscribe(() -> saved[0] = true, Throwable::printStackTrace);
        ShadowLooper.idleMainLooper();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.5);
        fix.setLongitude(37.5);
        fix.setTime(1_700_000_000_000L);
        shadowOf(locations).simulateLocation(fix);
        waitFor(() -> saved[0]);
        exchangeHandler().exchange().subscribeOn(Schedulers.io()).blockingAwait();
        // The next exchange carries the saved fix, and the server stores it as a text that begins
        // with the latitude and longitude.
        assertTrue(server.fix("111111"), server.fix("111111").startsWith("55.5,37.5,"));
    }
}
