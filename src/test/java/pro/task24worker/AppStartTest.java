/*
 * Checks, under Robolectric, how TaskApp start-up handles the app and database versions it finds
 * stored. After a plain start both versions hold the expected values. restartWith seeds stored
 * versions, a token and an exchange mark, then runs onCreate again. A different app version clears
 * the token and the exchange mark. A different database version clears only the exchange mark.
 * Unchanged versions keep the mark.
 */
package pro.task24worker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TaskApp.onCreate checks the app and database versions it finds stored. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The application Robolectric built from the manifest; every test reads and seeds its
     * repositories through this one instance.
     */
    private final TaskApp app = (TaskApp) RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSavesVersions() {
        assertEquals(176002, app.getUserRepository().getVersion());
        assertEquals(8, app.getDatabaseVersionRepository().getVersion());
    }

    /** Stores the given versions with a token and an exchange mark, then starts the app again. */
    private void restartWith(int appVersion, int databaseVersion) {
        app.getUserRepository().saveVersion(appVersion);
        app.getDatabaseVersionRepository().saveVersion(databaseVersion);
        app.getSettingsRepository().setToken("token");
        app.getLastUpdateRepository().setLastUpdateExchange(5L);
        // onCreate runs again on the live instance, so the asserts that follow see what start-up
        // made of the values seeded just above.
        app.onCreate();
        assertEquals(176002, app.getUserRepository().getVersion());
        assertEquals(8, app.getDatabaseVersionRepository().getVersion());
    }

    @Test
    public void changedVersionsClearWhatTheyInvalidate() {
        restartWith(175000, 8);
        assertEquals("", app.getSettingsRepository().getToken());
        assertEquals(0L, app.getLastUpdateRepository().getLastUpdateExchange());

        restartWith(176002, 7);
        assertEquals("token", app.getSettingsRepository().getToken());
        assertEquals(0L, app.getLastUpdateRepository().getLastUpdateExchange());

        restartWith(176002, 8);
        assertEquals(5L, app.getLastUpdateRepository().getLastUpdateExchange());
    }
}
