/*
 * Checks the help screen after SettingsActionsTest's helper has logged in and run an exchange
 * against the server that TaskServerRule provides. The test waits until loading ends and the
 * company entry is shown, checks both entry labels, then clicks each manual entry and reads the
 * URL the WebView last loaded. The company manual's URL is the help_url from the exchange
 * metadata, and the app manual's URL does not depend on the server.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.task24worker.R;
import pro.task24worker.presentation.help.HelpActivity;

/** Help opens the app manual and the company manual named by the exchange metadata's help_url. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Rule
    public final TaskServerRule server = new TaskServerRule();

    @Test
    public void opensBothManuals() throws Exception {
        SettingsActionsTest.loginAndExchange();
        HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
        View company = help.findViewById(R.id.companyManual);
        WebView web = help.findViewById(R.id.webView);
        // The company entry appears only once loading has finished, so both conditions are polled
        // together before the height and label checks.
        LoginTest.waitFor(() -> company.getVisibility() == View.VISIBLE && help.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(company.getHeight() > 0);
        assertEquals("Руководство компании", ((TextView) ((ViewGroup) company).getChildAt(0)).getText().toString());
        assertEquals("Руководство по приложению", ((TextView) ((ViewGroup) help.findViewById(R.id.appManual)).getChildAt(0)).getText().toString());
        help.findViewById(R.id.appManual).performClick();
        assertEquals("https://manual.example/app", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // Back hides the WebView instead of closing the screen, so the second click still runs on
        // a live activity.
        help.onBackPressed();
        assertEquals(View.GONE, web.getVisibility());
        company.performClick();
        assertEquals("https://manual.example/acme", shadowOf(web).getLastLoadedUrl());
    }
}
