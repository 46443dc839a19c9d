/*
 * Exercises the Room-backed repositories against an in-memory TaskDatabase that allows main-thread
 * queries. Every Rx result is read with blocking calls, and the database is closed after each
 * test. Tickets come from JSON parsed by Gson through the tickets helper. The other tests build
 * entities or payloads directly, then read them back by state, category, filter flag, type or age.
 */
package pro.task24worker.data.local.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro.task24worker.data.local.database.entity.CategoryEntity;
import pro.task24worker.data.local.database.entity.LogEntity;
import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.database.entity.TrackPointEntity;
import pro.task24worker.data.local.repo.CategoryRepositoryImpl;
import pro.task24worker.data.local.repo.LogRepositoryImpl;
import pro.task24worker.data.local.repo.MetadataRepositoryImpl;
import pro.task24worker.data.local.repo.ProfileRepositoryImpl;
import pro.task24worker.data.local.repo.TicketRepositoryImpl;
import pro.task24worker.data.local.repo.TrackPointRepositoryImpl;
import pro.task24worker.data.remote.model.payload.ProfilePayload;
import pro.task24worker.data.remote.model.payload.Tickets;
import pro.task24worker.utils.log.LogType;

/** The app's repositories over the real Room database (TaskDatabase_Impl, in memory). */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    /**
     * A field initializer, so each test gets its own empty database; JUnit builds a new instance
     * per test method.
     */
    private final TaskDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TaskDatabase.class)
            .allowMainThreadQueries().build();
    private final Gson gson = new Gson();

    @After
    public void close() {
        db.close();
    }

    /**
     * Each argument is id:category:state. For example, 4:b:processing becomes an item with id 4,
     * category b, state processing and lastupdate 1000. The pieces are not escaped, and an
     * argument with fewer than three parts throws.
     */
    private Tickets tickets(String... idCategoryState) {
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = 0; i < idCategoryState.length; i++) {
            String[] t = idCategoryState[i].split(":");
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(t[0]).append("\",\"category\":\"").append(t[1])
                    .append("\",\"state\":\"").append(t[2]).append("\",\"lastupdate\":\"1000\"}");
        }
        return gson.fromJson(json.append("]}").toString(), Tickets.class);
    }

    @Test
    public void ticketsSavedFromPayloadsComeBackByStateAndCategory() {
        TicketRepositoryImpl repository = new TicketRepositoryImpl(db.ticketDao());
        // The second flag is false here; the full-update test below sets it true and tickets
        // missing from the payload are removed.
        repository.save(tickets("1:a:distributing", "2:a:distributing", "3:a:completed", "4:b:processing"), true, false, 0)
                .blockingAwait();

        // Only the two distributing tickets of a come back under state 1, so distributing is
        // stored as 1.
        assertEquals(2, repository.getBy("a", new int[]{1}).blockingFirst().size());
        // States 1 and 2 over all categories give tickets 1, 2 and 4; the completed ticket is left
        // out.
        assertEquals(3, (int) repository.getTotalCount(new int[]{1, 2}, null).blockingFirst());
        // State 2 restricted to category b leaves ticket 4, so processing is stored as 2.
        assertEquals(1, (int) repository.getTotalCount(new int[]{2}, Arrays.asList("b")).blockingFirst());
        // new: the distributing and processing tickets not cached before
        assertEquals(3, (int) repository.getNewCount(null, null).blockingFirst());
        assertTrue(repository.isNewTicketsExist().blockingGet());
    }

    @Test
    public void fullUpdateDeletesTheOtherTickets() {
        TicketRepositoryImpl repository = new TicketRepositoryImpl(db.ticketDao());
        repository.save(tickets("1:a:distributing", "2:a:distributing"), true, false, 0).blockingAwait();

        repository.save(tickets("3:b:processing"), true, true, 0).blockingAwait();

        // Only ticket 3 remains: the second save dropped 1 and 2, which were missing from its
        // payload.
        List<TicketEntity> left = repository.getBy(new int[]{1, 2}).blockingFirst();
        assertEquals(1, left.size());
        assertEquals("3", left.get(0).getId());
    }

    @Test
    public void categoriesKeepTheirFilteredFlag() {
        CategoryRepositoryImpl repository = new CategoryRepositoryImpl(db.categoryDao());
        // The last constructor argument is the filtered flag, true for a and false for b, as the
        // asserts show.
        repository.save(Arrays.asList(new CategoryEntity("a", "A", "", "", 1L, true),
                new CategoryEntity("b", "B", "", "", 1L, false))).blockingAwait();

        List<CategoryEntity> filtered = repository.getFiltered().blockingFirst();
        assertEquals(1, filtered.size());
        assertEquals("a", filtered.get(0).getId());
        assertFalse(repository.getBy("b").blockingGet().isFiltered());
    }

    @Test
    public void profileAndMetadataRoundTrip() {
        ProfileRepositoryImpl profiles = new ProfileRepositoryImpl(db.profileDao());
        profiles.save(gson.fromJson("{\"id\":\"7\",\"name\":\"Ann\",\"role\":\"worker\",\"balance\":\"12.5\",\"paid\":\"1\"}",
                ProfilePayload.class)).blockingAwait();
        ProfileEntity profile = profiles.get().blockingFirst();
        assertEquals("Ann", profile.getName());
        // The role string worker comes back as 1, the paid string 1 as true and the balance string
        // as 12.5.
        assertEquals(1, profile.getRole());
        assertEquals(12.5, profile.getBalance(), 0.0);
        assertTrue(profile.getPaid());

        MetadataRepositoryImpl metadata = new MetadataRepositoryImpl(db.metadataDao());
        metadata.save("{\"help_url\":\"x\"}").blockingAwait();
        // A second save replaces the first: get returns only the latest JSON string.
        metadata.save("{\"help_url\":\"y\"}").blockingAwait();
        assertEquals("{\"help_url\":\"y\"}", metadata.get().blockingFirst());
    }

    @Test
    public void logLinesAreReadByType() {
        long now = System.currentTimeMillis();
        // Lines are inserted through the DAO directly, with their LogType value as the type that
        // getBy filters on.
        db.logDao().insert(new LogEntity(0L, LogType.PUSH.getValue(), "t", "push came", now));
        db.logDao().insert(new LogEntity(0L, LogType.EXCHANGE.getValue(), "t", "exchange done", now));

        LogRepositoryImpl repository = new LogRepositoryImpl(db.logDao());
        List<LogEntity> push = repository.getBy(LogType.PUSH.getValue()).blockingFirst();
        assertEquals(1, push.size());
        assertEquals("push came", push.get(0).getMessage());
        // get with no type returns both lines.
        assertEquals(2, repository.get().blockingFirst().size());
    }

    @Test
    public void trackPointsOlderThanADayGo() {
        long now = System.currentTimeMillis();
        // One day in milliseconds; the first point lies one second before the cutoff now - day,
        // the second at now.
        long day = 24 * 60 * 60 * 1000L;
        TrackPointRepositoryImpl repository = new TrackPointRepositoryImpl(db.trackPointDao());
        repository.save(Arrays.asList(new TrackPointEntity(0L, now - day - 1000, 1.0, 2.0, 0.0, 5.0, 0.0, 4, "gps"),
                new TrackPointEntity(0L, now, 1.0, 2.0, 0.0, 5.0, 0.0, 4, "gps"))).blockingAwait();

        // Points older than the cutoff are deleted; the point at now is kept.
        repository.deleteOlderThan(now - day).blockingAwait();

        List<TrackPointEntity> points = repository.get().blockingGet();
        assertEquals(1, points.size());
        assertEquals(now, points.get(0).getTime());
    }
}
