package pro.task24worker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M1: TaskApp.onCreate checks the app and database versions it finds stored. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final TaskApp app = (TaskApp) RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSavesVersions() {
        assertEquals(176002, app.getUserRepository().getVersion());
        assertEquals(8, app.getDatabaseVersionRepository().getVersion());
    }

    @Test
    public void changedAppVersionClearsTokenAndLastUpdate() {
        app.getUserRepository().saveVersion(175000);
        app.getSettingsRepository().setToken("token");
        app.getLastUpdateRepository().setLastUpdateExchange(5L);
        app.onCreate();
        assertEquals(176002, app.getUserRepository().getVersion());
        assertEquals("", app.getSettingsRepository().getToken());
        assertEquals(0L, app.getLastUpdateRepository().getLastUpdateExchange());
    }

    @Test
    public void changedDatabaseVersionClearsLastUpdateOnly() {
        app.getDatabaseVersionRepository().saveVersion(7);
        app.getSettingsRepository().setToken("token");
        app.getLastUpdateRepository().setLastUpdateExchange(5L);
        app.onCreate();
        assertEquals(8, app.getDatabaseVersionRepository().getVersion());
        assertEquals("token", app.getSettingsRepository().getToken());
        assertEquals(0L, app.getLastUpdateRepository().getLastUpdateExchange());
    }
}
