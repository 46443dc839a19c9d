/*
 * Boots the app inside Robolectric as a runnable entry point. With no task24.server property, it
 * starts TaskServer on port 0 over the seed file and publishes the server's URL as that property.
 * It then resolves the launcher activity from the manifest, builds it through setup and drains the
 * main looper. Last, it prints the visible text of the window's view tree.
 */
package pro.task24worker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Path;
import java.util.List;

import server.TaskServer;

/**
 * Starts the app under Robolectric, its host here: the manifest's Application, then its launcher
 * activity, and prints what the first screen shows. Unless task24.server already names a server,
 * it starts the task server stand-in (stubs/server) and points the app at it. Not part of the test
 * run; the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("task24.server") == null) {
            TaskServer server = new TaskServer(0, Path.of("stubs/server/seed.json"));
            // Set before any activity is built, so start-up code that reads the property sees it.
            System.setProperty("task24.server", server.url());
            System.out.println("== task server stand-in at " + server.url());
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Fails with a plain message when no launcher activity resolves for the app's package.
        if (found.isEmpty()) throw new IllegalStateException("the manifest has no launcher activity in the build yet");
        // The first match is used; its class name becomes both the intent's target and the class
        // Robolectric builds.
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // Runs work already posted to the main thread, so the printed tree shows what start-up
        // queued.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + RuntimeEnvironment.getApplication().getClass().getName()
                + " started " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints depth-first, adding two spaces per level; a view that is not VISIBLE hides its whole
     * subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An EditText's hint is printed in brackets, so empty input fields still appear.
            String hint = text instanceof EditText && text.getHint() != null ? " [" + text.getHint() + "]" : "";
            // A TextView with neither text nor hint prints nothing.
            if (text.getText().length() > 0 || !hint.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
