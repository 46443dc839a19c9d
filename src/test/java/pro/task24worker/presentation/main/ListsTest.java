/*
 * Robolectric tests that drive MainActivity through its category list, ticket lists, drawer,
 * filter screen and map, and compare what the screen shows with tickets seeded straight into the
 * repositories or fetched from a TaskServer. All tests share the app's component, so each one
 * writes user, settings, profile, categories and tickets before it starts the activity. idle pumps
 * the main looper in real time, so background Rx work can post results back to the UI between
 * passes. texts and row read list rows. markers and tap reach the map's markers and its click
 * listener through reflection, because the map in tests has no touch.
 */
package pro.task24worker.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.maps.android.clustering.Cluster;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.database.entity.CategoryEntity;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.remote.model.payload.ProfilePayload;
import pro.task24worker.data.remote.model.payload.Tickets;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.drawer.DrawerInteractorImpl;
import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.map.TicketMapFragment;
import pro.task24worker.presentation.ticket.TicketInfoActivity;
import pro.task24worker.service.task.TaskService;
import server.TaskServer;

/** Categories, ticket lists, map and filter in MainActivity, as the app routes them. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * The app-wide component. Its repositories are the same ones the activity reads, so what seed
     * writes here is what the screen loads.
     */
    private final TaskAppComponent app = TaskApp.instance().getTaskAppComponent();
    private MainActivity main;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /**
     * Each pass advances the main looper by 50 ms of virtual time and then sleeps 10 ms of real
     * time, so io-thread work can finish and post back. For example, idle(300) makes up to about
     * 30 passes.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Runs the Single on the io scheduler and blocks the test thread until it emits. An error from
     * the Single is rethrown here and fails the test.
     */
    private static <T> T io(io.reactivex.Single<T> single) {
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * The same as the Single overload, for writes that emit no value.
     */
    private static void io(Completable completable) {
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The rows of a list whose text view `id` reads as given, in list order. */
    private static List<String> texts(ViewGroup list, int id) {
        // Only rows whose view is VISIBLE count. In the first test three categories show but only
        // two counters do, because the third category's counter is hidden.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Unlike texts, this matches rows whatever their visibility and returns the first match. On a
     * miss it fails and lists the visible texts to help diagnosis.
     */
    private static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    /**
     * `item` serves as both the child index and the position, so this only works while that row is
     * laid out. The screen is read only after the click and the close callback have both been
     * idled.
     */
    private void drawer(int item) throws InterruptedException {
        ListView menu = main.findViewById(R.id.menu);
        menu.performItemClick(menu.getChildAt(item), item, item);
        idle(300);
        main.onDrawerClosed(); // what the drawer reports once it has closed
        idle(700);
    }

    /**
     * Gives "class name:ticket_id" for the next started activity, for example TicketInfoActivity's
     * name followed by ":1". An intent without a ticket_id gives ":null", and no started activity
     * gives null.
     */
    private String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(main).getNextStartedActivity(); // permission requests
        return intent == null ? null : intent.getComponent().getClassName() + ":" + intent.getStringExtra("ticket_id");
    }

    @SuppressWarnings("unchecked")
    private List<Marker> markers() throws Exception {
        // The one-element array lets the getMapAsync lambda hand the map out. The array stays
        // empty until the idle below runs the callback.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idle(100);
        // The test map keeps its markers in a private field, read here through reflection.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<Marker> tickets = new ArrayList<>();
        // Untagged markers are dropped. A tagged marker holds either a ticket or a Cluster, as the
        // map test shows by casting the tag.
        for (Marker marker : (List<Marker>) markers.get(map[0])) if (marker.getTag() != null) tickets.add(marker);
        return tickets;
    }

    /** The map stand-in has no touch: hand the marker to the map's marker listener. */
    private void tap(Marker marker) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idle(100);
        // The map's marker click listener is private, so it is fetched through reflection and
        // called directly with the marker.
        Field listener = GoogleMap.class.getDeclaredField("markerClickListener");
        listener.setAccessible(true);
        ((GoogleMap.OnMarkerClickListener) listener.get(map[0])).onMarkerClick(marker);
        idle(300);
    }

    /** A registered worker at (55.75, 37.62), categories 1 to 3 and tickets "id:category:state:lat:lng". */
    private void seed(int radius, int mode, String... tickets) {
        // cid and sid mark the worker as registered. The profile supplies the fallback location
        // (55.75, 37.62) that the radius is measured from.
        app.userRepo().saveCid("1");
        app.userRepo().saveSid("s");
        app.userRepo().saveDomain("acme");
        // A radius of 0 counts tickets at any distance, as drawerCountsFollowTheLatestFilterOnly
        // shows: both tickets count, even though one is about 111 km away.
        app.settingsRepo().saveRadius(radius);
        app.settingsRepo().setMainScreenMode(mode);
        Gson gson = new Gson();
        io(app.profileRepo().save(gson.fromJson("{\"id\":\"11\",\"lat\":\"55.75\",\"lng\":\"37.62\"}", ProfilePayload.class)));
        io(app.categoryRepo().save(Arrays.asList(new CategoryEntity("1", "Plumbing", "", "", 0L, true),
                new CategoryEntity("2", "Electrical", "", "", 0L, true), new CategoryEntity("3", "Empty", "", "", 0L, true))));
        // The prefix is exactly 10 characters long. Only the first item sees length 10 and gets no
        // leading comma.
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (String ticket : tickets) {
            // The fields are id, category, state, lat and lng. %1$s repeats the id as the number,
            // so ticket "1" shows as "#1". The plain %s specifiers keep their own count, so they
            // take t[1] to t[4].
            String[] t = ticket.split(":");
            json.append(json.length() > 10 ? "," : "").append(String.format("{\"id\":\"%s\",\"number\":\"%1$s\",\"category\":\"%s\","
                    + "\"state\":\"%s\",\"lat\":\"%s\",\"lng\":\"%s\",\"date\":\"2026-03-02 10:00:00\",\"lastupdate\":\"1\"}", t[0], t[1], t[2], t[3], t[4]));
        }
        io(app.ticketRepo().save(gson.fromJson(json.append("]}").toString(), Tickets.class), true, false, 0));
    }

    private void start(Intent intent) throws InterruptedException {
        // setup() runs create, start and resume. The following idle gives the first load time to
        // reach the lists.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        idle(1000);
    }

    /** A new user logs in against the stand-in and goes through the lists, the filter and the map. */
    @Test
    public void userGoesThroughListsFilterAndMapAgainstTheServerStandIn() throws Exception {
        TaskServer server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        // The app reads the server address from this system property. The finally block clears it
        // so later tests do not reach a stopped server.
        System.setProperty("task24.server", server.url());
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            ((EditText) login.findViewById(R.id.etPin)).setText("111111");
            login.findViewById(R.id.btnContinue).performClick();
            // Polls for up to about 500 × 20 ms for the login to start the next activity. That
            // intent then becomes the main screen's launch intent.
            for (int i = 0; i < 500 && shadowOf(login).peekNextStartedActivity() == null; i++) idle(20);
            start(shadowOf(login).getNextStartedActivity());
            // Starting TaskService runs the exchange, which fills the repositories with the
            // server's seed tickets and categories.
            Robolectric.buildService(TaskService.class).create().startCommand(0, 1);
            idle(2000);

            // categories with the distributing tickets' counts
            ViewGroup categories = main.findViewById(R.id.list);
            assertEquals(List.of("Electrical", "Plumbing", "Sockets"), texts(categories, R.id.tvCategory));
            // Only distributing tickets are counted, and a category with none has its counter
            // hidden, so three names show with two counters.
            assertEquals(List.of("1", "1"), texts(categories, R.id.tvCounter));
            assertEquals(main.getString(R.string.Task_Title_Distributing, 2), main.getTitle().toString());
            // a category's tickets
            row(categories, R.id.tvCategory, "Plumbing").performClick();
            idle(1000);
            assertEquals(List.of("#1001"), texts(main.findViewById(R.id.ticket_list), R.id.tvNumber));
            // my tickets and done tickets from the drawer
            drawer(1);
            assertEquals(List.of("#1003"), texts(main.findViewById(R.id.ticket_list), R.id.tvNumber));
            drawer(2);
            // The completed list is a RecyclerView, so its adapter's count is checked rather than
            // the laid-out rows.
            assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.ticket_list)).getAdapter().getItemCount());
            assertEquals(main.getString(R.string.Task_Title_Completed, 3), main.getTitle().toString());
            // the filter hides Plumbing; leaving it makes a full exchange for the other categories
            drawer(0);
            shadowOf(main).clickMenuItem(R.id.filter);
            idle(1000);
            row(main.findViewById(R.id.filter_list), R.id.tvFilterCategory, "Plumbing").performClick();
            idle(300);
            // Leaving the filter after the change saves it. The long idle leaves time for the full
            // exchange that follows.
            main.onBackPressed();
            idle(3000);
            assertEquals(List.of("Electrical", "Sockets"), texts(main.findViewById(R.id.list), R.id.tvCategory));
            // toSingle("gone") turns an empty lookup into "gone", so this passes only if ticket
            // 101 was removed from the store.
            assertEquals("gone", io(app.ticketRepo().getBy("101").map(TicketEntity::getId).toSingle("gone")));
            // the map from the tickets screen, one marker per ticket in the radius; a tap opens it
            shadowOf(main).clickMenuItem(R.id.tickets);
            idle(1000);
            shadowOf(main).clickMenuItem(R.id.map);
            idle(2000);
            // Only one ticket lies inside the radius, so exactly one tagged marker is expected.
            List<Marker> markers = markers();
            assertEquals(1, markers.size());
            tap(markers.get(0));
            // The tap fills the header with the tapped ticket, and the header's click opens that
            // ticket, here 102.
            main.findViewById(R.id.header).performClick();
            idle(300);
            assertEquals(TicketInfoActivity.class.getName() + ":102", started());
        } finally {
            System.clearProperty("task24.server");
            server.stop();
        }
    }

    /**
     * Builds a launch intent that carries a ticket state and id, the way a ticket notification's
     * intent does.
     */
    private Intent push(String ticketId) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainPresenter.TICKET_STATE, 1).putExtra(MainPresenter.TICKET_ID, ticketId);
    }

    private void resume() throws InterruptedException {
        controller.pause().resume(); // leaving and coming back reloads the screen
        idle(1000);
    }

    /** The radius rule: counts of distributing tickets within 5 km of the worker's location, else the profile's. */
    @Test
    public void categoriesCountTicketsWithinTheRadiusAndOpenAPushedTicketOnce() throws Exception {
        // The worker is at (55.75, 37.62) and the radius is 5 km. Ticket 2 is one degree of
        // latitude north, about 111 km away, so it is out. Ticket 3 is about 1.3 km away, so it is
        // in. Ticket 4 is processing, so it is not counted. Plumbing and Electrical each show 1,
        // Empty shows no counter, and the title shows 2.
        seed(5, 0, "1:1:distributing:55.75:37.62", "2:1:distributing:56.75:37.62", "3:2:distributing:55.76:37.63",
                "4:2:processing:55.75:37.62");
        start(push("1"));
        ViewGroup list = main.findViewById(R.id.list);
        assertEquals(List.of("Electrical", "Empty", "Plumbing"), texts(list, R.id.tvCategory));
        assertEquals(List.of("1", "1"), texts(list, R.id.tvCounter));
        assertEquals(main.getString(R.string.Task_Title_Distributing, 2), main.getTitle().toString());
        // The pushed ticket from the launch intent is opened at once.
        assertEquals(TicketInfoActivity.class.getName() + ":1", started());

        // Tapping a category with no tickets shows a toast instead of opening a list.
        row(list, R.id.tvCategory, "Empty").performClick();
        idle(300);
        assertEquals(main.getString(R.string.Task_Categories_EmptyCategory), ShadowToast.getTextOfLatestToast());

        // the worker's own location (by ticket 2) wins over the profile's; the pushed ticket is not opened again
        app.userRepo().saveLatitude(56.75);
        app.userRepo().saveLongitude(37.62);
        resume();
        assertEquals(List.of("1"), texts(list, R.id.tvCounter));
        assertEquals(main.getString(R.string.Task_Title_Distributing, 1), main.getTitle().toString());
        assertNull(started());
    }

    /** The distributing list in the radius; a tap opens a ticket, its icon marks it read; the menu switches the mode. */
    @Test
    public void ticketListOpensTicketMarksReadAndSwitchesMode() throws Exception {
        // Mode 1 opens the ticket list. Ticket 2 lies about 111 km away, so only #1 is listed.
        seed(5, 1, "1:1:distributing:55.75:37.62", "2:1:distributing:56.75:37.62");
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup list = main.findViewById(R.id.ticket_list);
        assertEquals(List.of("#1"), texts(list, R.id.tvNumber));

        // The seeded ticket starts out as new. Tapping the row's icon alone, without opening the
        // ticket, clears that flag.
        assertTrue(io(app.ticketRepo().getBy("1").toSingle()).isNew());
        list.getChildAt(0).findViewById(R.id.rlIcon).performClick();
        idle(300);
        assertFalse(io(app.ticketRepo().getBy("1").toSingle()).isNew());
        list.getChildAt(0).performClick();
        idle(300);
        assertEquals(TicketInfoActivity.class.getName() + ":1", started());

        shadowOf(main).clickMenuItem(R.id.categories);
        idle(1000);
        assertEquals(0, app.settingsRepo().getMainScreenMode());
        // Switching to categories saves mode 0. The third visible name is checked against the
        // name-ordered list Electrical, Empty, Plumbing.
        assertEquals(List.of("Plumbing"), texts(main.findViewById(R.id.list), R.id.tvCategory).subList(2, 3));
    }

    /** Answers the next permission prompt shown, with one result for all it asks; returns what it asked. */
    private String[] answer(int result) {
        Intent prompt;
        // Skips ordinary started activities until the permission request intent. If none is
        // queued, `.intent` is read from null and the test fails with a NullPointerException.
        do prompt = shadowOf(main).getNextStartedActivityForResult().intent;
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(prompt.getAction()));
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Every asked permission gets the same result. In Android, -1 means denied and 0 means
        // granted.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return names;
    }

    private static String dialogMessage() {
        return shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Tickets in the radius as markers or clusters, the cluster's list opens a ticket; location permission; camera kept. */
    @Test
    public void mapShowsTicketsInTheRadiusAndAsksForLocation() throws Exception {
        // Tickets 1 and 2 share a position, so they cluster into one marker of size 2. Ticket 3 is
        // about 111 km out and gets no marker.
        seed(5, 2, "1:1:distributing:55.75:37.62", "2:2:distributing:55.75:37.62", "3:1:distributing:56.75:37.62");
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        List<Marker> markers = markers();
        assertEquals(1, markers.size());
        assertEquals(2, ((Cluster<?>) markers.get(0).getTag()).getSize());

        tap(markers.get(0));
        androidx.recyclerview.widget.RecyclerView infoList = main.findViewById(R.id.infoList);
        // Tapping the cluster fills infoList with its two tickets.
        assertEquals(2, infoList.getAdapter().getItemCount());
        infoList.getChildAt(0).performClick();
        idle(300);
        assertTrue(started().startsWith(TicketInfoActivity.class.getName()));

        answer(-1); // the main screen's own location prompt, refused
        // no permission: the map's snackbar asks again; a refusal says the map needs it
        main.findViewById(R.id.snackbar_action).performClick();
        idle(300);
        String[] asked = answer(-1);
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(main.getString(R.string.ticket_map_location_permissions_required), dialogMessage());
        // asked again and granted with location off: the settings resolution's answer reaches the map
        ((TicketMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).showLocationError(new SecurityException());
        shadowOf(main.getSystemService(android.location.LocationManager.class)).setLocationEnabled(false);
        shadowOf(main.getApplication()).grantPermissions(asked);
        answer(0);
        idle(300);
        // Cancelling the location-settings resolution must reach the map, which then says the
        // settings are inadequate.
        shadowOf(main).callOnActivityResult(shadowOf(main).getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.ticket_map_location_settings_inadequate), dialogMessage());
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().dismiss();

        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idle(100);
        // The map's zoom is kept in settings when the user leaves the map, and it is compared
        // after switching to categories.
        float zoom = map[0].getCameraPosition().zoom;
        shadowOf(main).clickMenuItem(R.id.categories);
        idle(1000);
        assertEquals(zoom, app.settingsRepo().getMapZoom(), 0.001);
        assertEquals(0, app.settingsRepo().getMainScreenMode());
    }

    /** The drawer's counter follows the latest filter only: an earlier radius's count never comes back. */
    @Test
    public void drawerCountsFollowTheLatestFilterOnly() throws Exception {
        // With radius 0 both tickets count, giving 2. With radius 5, ticket 2 at about 111 km
        // drops out, giving 1. The reseed adds ticket 3 next to the worker, giving 2. If a late
        // radius-0 result leaked in, its total would be 3.
        seed(0, 0, "1:1:distributing:55.75:37.62", "2:1:distributing:56.75:37.62");
        io.reactivex.subscribers.TestSubscriber<kotlin.Pair<Integer, Integer>> counts = new DrawerInteractorImpl(app.categoryRepo(),
                app.ticketRepo(), app.profileRepo(), app.userRepo(), app.settingsRepo(), app.lastUpdateRepo(), app.eventHelper())
                .getCounters(new int[]{Ticket.State.DISTRIBUTING.ordinal()}).test();
        await(counts, 2);
        app.settingsRepo().saveRadius(5);
        await(counts, 1);
        // Only emissions after this point are checked. Earlier totals were produced under the old
        // radius.
        int seen = counts.valueCount();
        seed(5, 0, "1:1:distributing:55.75:37.62", "2:1:distributing:56.75:37.62", "3:1:distributing:55.75:37.62");
        await(counts, 2);
        // The extra idle gives any late result from the old filter time to arrive before the
        // check.
        idle(500);
        for (kotlin.Pair<Integer, Integer> count : counts.values().subList(seen, counts.valueCount())) {
            assertTrue("radius 0's count came back", count.getFirst() != 3);
        }
    }

    /** Waits until the latest count's total is the given one. */
    private static void await(io.reactivex.subscribers.TestSubscriber<kotlin.Pair<Integer, Integer>> counts, int total)
            throws InterruptedException {
        // Checks only the latest emission's first value. Polls about 1000 times with idle(10)
        // before failing with every value seen.
        for (int i = 0; counts.valueCount() == 0 || counts.values().get(counts.valueCount() - 1).getFirst() != total; i++) {
            if (i > 1000) throw new AssertionError("no total " + total + " in " + counts.values());
            idle(10);
        }
    }

    /** The radius is chosen; leaving after a change (only then) makes the next exchange a full one. */
    @Test
    public void filterChangeMakesTheNextExchangeFull() throws Exception {
        seed(0, 0, "1:1:distributing:55.75:37.62");
        // A non-zero last-update value means the next exchange would ask for changes only.
        app.lastUpdateRepo().setLastUpdateExchange(5);
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        shadowOf(main).clickMenuItem(R.id.filter);
        idle(1000);
        main.onBackPressed();
        idle(500);
        // Opening and leaving the filter without a change keeps the value at 5.
        assertEquals(5, app.lastUpdateRepo().getLastUpdateExchange());

        shadowOf(main).clickMenuItem(R.id.filter);
        idle(1000);
        main.findViewById(R.id.radius).performClick();
        org.robolectric.shadows.ShadowAlertDialog radius = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Радиус", radius.getTitle().toString());
        // The third radius choice shows as 10 km and is saved as 10. Leaving after the change
        // resets the last-update value to 0, which makes the next exchange a full one.
        radius.clickOnItem(2);
        idle(500);
        assertEquals("10 км", ((TextView) main.findViewById(R.id.radius)).getText().toString());
        main.onBackPressed();
        idle(500);
        assertEquals(10, app.settingsRepo().getRadius());
        assertEquals(0, app.lastUpdateRepo().getLastUpdateExchange());
    }
}
