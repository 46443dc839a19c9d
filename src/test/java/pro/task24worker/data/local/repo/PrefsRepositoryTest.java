/*
 * Checks two preference-backed repositories under Robolectric: one keeps a database version that a
 * second instance and a raw SharedPreferences read both see, the other must return zero for both
 * stored times after clear.
 */
package pro.task24worker.data.local.repo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preference repositories, whose file and key names come from the app's compiled strings. */
@RunWith(RobolectricTestRunner.class)
public class PrefsRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void databaseVersionIsKeptInItsOwnFile() {
        // Writing with one instance and reading with a fresh one shows the value lives in
        // preferences rather than in the object, and the raw read pins the file and key names the
        // repository uses.
        new DatabaseVersionRepositoryImpl(context).saveVersion(8);

        assertEquals(8, new DatabaseVersionRepositoryImpl(context).getVersion());
        assertEquals(8, context.getSharedPreferences("prefs_db_version", 0).getInt("db_version", 0));
    }

    @Test
    public void lastUpdateClearResetsEveryValue() {
        LastUpdateRepositoryImpl repository = new LastUpdateRepositoryImpl(context);
        repository.setLastUpdateExchange(5L);
        repository.setLastPushTime(7L);

        repository.clear();

        assertEquals(0L, repository.getLastUpdateExchange());
        assertEquals(0L, repository.getLastPushTime());
    }
}
