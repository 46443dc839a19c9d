/*
 * Robolectric tests of push messaging against a TaskServer started for each test through
 * TaskServiceTest.serve and stopped after it. One test logs in and checks that the messaging token
 * reaches the server, is sent again after rotation and is deleted on unregister. The other
 * registers, runs one exchange, and then feeds RemoteMessages straight to MessagingService. It
 * checks from the notification manager whether each push posted a notification, given the category
 * filter, the radius, the newer-update rule, deletes and the work schedule.
 */
package pro.task24worker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.database.entity.CategoryEntity;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.di.module.TaskServiceModule;
import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.main.MainActivity;
import pro.task24worker.service.fcm.MessagingInteractor;
import pro.task24worker.service.fcm.MessagingService;
import pro.task24worker.utils.location.DouglasPeckerOptimization;
import server.TaskServer;

/** The push token reaches the task server, and pushes become notifications by their rules. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private TaskServer server;
    /**
     * The app-wide component, whose repositories the service and the exchange use.
     */
    private final TaskAppComponent c = TaskApp.instance().getTaskAppComponent();
    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Before
    public void setUp() throws Exception {
        server = TaskServiceTest.serve();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("task24.server");
    }

    private static String token() {
        // Tasks.await must not be called on the main thread, so the token is fetched on a new
        // thread and the test blocks until it arrives.
        return Single.fromCallable(() -> Tasks.await(FirebaseMessaging.getInstance().getToken())).subscribeOn(Schedulers.newThread()).blockingGet();
    }

    @Test
    public void loginSendsTheTokenANewTokenIsSentAgainAndUnregisterDeletesIt() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etPin)).setText("111111");
        login.findViewById(R.id.btnContinue).performClick();
        TaskServiceTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // The main screen sends the token after login, and the test waits until the server has
        // stored one for this PIN.
        TaskServiceTest.waitFor(() -> server.gcmId("111111") != null);
        String first = token();
        assertEquals(first, server.gcmId("111111"));
        // kept once sent, so that the next main screen doesn't send the same token again
        TaskServiceTest.waitFor(() -> first.equals(c.settingsRepo().getToken()));

        // Deleting the token makes the next getToken return a new one. onNewToken triggers the
        // resend, and the server ends up holding whatever token() now returns, not the literal
        // passed in.
        Completable.fromAction(() -> Tasks.await(FirebaseMessaging.getInstance().deleteToken())).subscribeOn(Schedulers.newThread()).blockingAwait();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onNewToken("rotated");
        TaskServiceTest.waitFor(() -> !first.equals(server.gcmId("111111")));
        assertEquals(token(), server.gcmId("111111"));

        String last = token();
        // Unregistering deletes the token, so the next fetch gives a different one.
        new MessagingInteractor(c.apiProvider(), c.settingsRepo(), c.userRepo(), c.eventHelper()).unregister().blockingAwait();
        assertNotEquals(last, token());
    }

    private void push(MessagingService service, String json) {
        // The push body travels as JSON under the "message" key, sent from the global topic.
        Bundle data = new Bundle();
        data.putString("from", "/topics/global");
        data.putString("message", json);
        service.onMessageReceived(new RemoteMessage(data));
    }

    private static String ticket(String action, String id, String state, String category, double lat, long lastUpdate) {
        // The ticket number is 900 plus the id, for example "108" becomes 1008. posted uses that
        // same number as the notification id.
        return "{\"action\":\"" + action + "\",\"type\":\"tickets\",\"id\":\"" + id + "\",\"number\":\"" + (900 + Integer.parseInt(id))
                + "\",\"subject\":\"Push " + id + "\",\"description\":\"<b>d</b>\",\"state\":\"" + state + "\",\"category\":\"" + category
                + "\",\"lat\":" + lat + ",\"lng\":37.62,\"lastupdate\":\"" + lastUpdate + "\",\"notify\":true}";
    }

    private boolean posted(String id) {
        return shadowOf(notifications).getNotification(900 + Integer.parseInt(id)) != null;
    }

    /** Whether the push for this ticket posts its notification (the handler works off this thread). */
    private boolean posts(MessagingService service, String json, String id) throws InterruptedException {
        push(service, json);
        // Polls for about 2 s, so a push that must not post costs the whole wait before it returns
        // false.
        for (int i = 0; i < 200 && !posted(id); i++) Thread.sleep(10);
        return posted(id);
    }

    private TicketEntity stored(String id) {
        return c.ticketRepo().getBy(id).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void pushesPostNotificationsByTheRules() throws Exception {
        // Registering and running one exchange stores the server's categories and tickets, which
        // the push rules compare against.
        TaskServiceTest.register(c, "111111");
        new TaskServiceModule().provideExchangeHandler(c.apiProvider(), c.settingsRepo(), c.lastUpdateRepo(),
                c.categoryRepo(), c.ticketRepo(), c.trackPointRepo(), c.metadataRepo(), c.profileRepo(), c.userRepo(),
                c.imageHelper(), c.eventHelper(), new DouglasPeckerOptimization()).exchange().subscribeOn(Schedulers.io()).blockingAwait();
        CategoryEntity electrical = c.categoryRepo().getBy("2").subscribeOn(Schedulers.io()).blockingGet();
        // Category 2 is taken out of the filter, so a push for it must not notify.
        electrical.setFiltered(false);
        c.categoryRepo().save(electrical).subscribeOn(Schedulers.io()).blockingAwait();
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        long now = System.currentTimeMillis();

        assertTrue("a filtered category nearby", posts(service, ticket("add", "108", "distributing", "1", 55.751, now), "108"));
        // The later checks wait until the first push has been recorded.
        TaskServiceTest.waitFor(() -> c.lastUpdateRepo().getLastPushTime() > 0);
        assertFalse("another category", posts(service, ticket("add", "109", "distributing", "2", 55.751, now), "109"));
        c.settingsRepo().saveRadius(5);
        // Latitude 59.93 lies about 465 km north of the worker, far outside the 5 km radius now
        // saved.
        assertFalse("out of the radius", posts(service, ticket("add", "110", "distributing", "1", 59.93, now), "110"));

        // other states only when newer than the stored ticket (its lastupdate is in seconds)
        long lastUpdate = stored("103").getLastUpdate() * 1000;
        assertFalse(posts(service, ticket("update", "103", "processing", "1", 55.74, lastUpdate), "103"));
        assertTrue(posts(service, ticket("update", "103", "processing", "1", 55.74, lastUpdate + 5000), "103"));

        // delete: the ticket goes and the deleted-ticket notification, or the cancelled one, is posted
        push(service, ticket("delete", "101", "distributing", "1", 55.751, now));
        // Deleting a distributing ticket removes it and posts the deleted-tickets notification,
        // whose id is Integer.MAX_VALUE.
        TaskServiceTest.waitFor(() -> stored("101") == null && shadowOf(notifications).getNotification(Integer.MAX_VALUE) != null);
        assertTrue(posts(service, ticket("delete", "103", "processing", "1", 55.74, now), "103"));
        TaskServiceTest.waitFor(() -> stored("103") == null);

        // outside the work schedule nothing is posted
        c.settingsRepo().saveAutoUpdateStartTime("00:00");
        c.settingsRepo().saveAutoUpdateEndTime("00:00");
        assertFalse(posts(service, ticket("add", "111", "distributing", "1", 55.751, now), "111"));
    }
}
