/*
 * Logs three lines through Timber, two prefixed with a LogType value and one plain, then opens the
 * log screen and checks its list for each tab and its share action. Tab positions follow LogType
 * ordinals, with one tab per constant. The shared file is read back through the content resolver,
 * and after the activity is destroyed the test waits until the file no longer exists.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pro.task24worker.R;
import pro.task24worker.presentation.log.LogActivity;
import pro.task24worker.utils.log.LogType;
import timber.log.Timber;

/** The log screen shows the log table's lines by type; Send shares them as a file that goes when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {

    /**
     * Creates and binds a fresh view holder for one position to read its text, so the check does
     * not depend on the RecyclerView having laid out any rows. View type 0 is used for every row.
     */
    private static String line(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tvText)).getText().toString();
    }

    @Test
    public void linesByTypeAndSend() throws Exception {
        Timber.i(LogType.EXCHANGE.getValue() + " exchange done");
        Timber.i(LogType.PUSH.getValue() + " push received");
        Timber.i("plain line");
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class).setup();
        LogActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.log_list);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(LogType.values().length, tabs.getTabCount());
        // Rows load asynchronously, so the test polls for them. The plain line is expected at the
        // last position because it was logged last.
        LoginTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("plain line", line(list, list.getAdapter().getItemCount() - 1));
        tabs.getTabAt(LogType.EXCHANGE.ordinal()).select();
        // Selecting the EXCHANGE tab leaves just the one line that starts with that type's value.
        LoginTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[EXCHANGE] exchange done", line(list, 0));

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = LoginTest.started(activity);
        // The chooser wraps the send intent, so the file URI is read from the inner intent's
        // EXTRA_STREAM.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        String text = new Scanner(activity.getContentResolver().openInputStream(uri)).useDelimiter("\\A").next();
        // In the file, each EXCHANGE row carries the type between pipes before the message, while
        // the PUSH check matches only the message text.
        assertTrue(text.contains("|[EXCHANGE]|[EXCHANGE] exchange done"));
        assertTrue(text.contains("[PUSH] push received"));
        // The URI's last segment is taken as a file name under the app's files dir, so the test
        // can watch that file disappear.
        File file = new File(activity.getFilesDir(), uri.getLastPathSegment());
        assertTrue(file.exists());
        controller.pause().stop().destroy();
        LoginTest.waitFor(() -> !file.exists());
    }
}
