/*
 * Tests the profile screen using data stored by setUp, which registers PIN 111111 against a
 * TaskServer and saves the profile from a full exchange before any screen opens. One test reads
 * the fields and toggles the collapsible blocks. Another uploads a camera shot and then a gallery
 * pick, and the stored and server photo versions must reach 1 and then 2. The last test denies the
 * permissions and expects the app settings screen. tearDown stops the server and empties
 * FileProvider's static path cache, so later tests resolve paths against their own files dir.
 */
package pro.task24worker.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.task24worker.presentation.LoginTest.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.data.remote.model.method.ExchangeMethod;
import pro.task24worker.data.remote.model.method.PinCheckMethod;
import pro.task24worker.data.remote.model.method.RegisterMethod;
import pro.task24worker.data.remote.model.payload.ProfilePayload;
import pro.task24worker.di.TaskAppComponent;
import pro.task24worker.presentation.profile.ProfileActivity;
import server.TaskServer;

/** The worker's profile from the database; a new photo picked, uploaded and its version kept. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private TaskServer server;
    /**
     * The repositories and API provider are taken from the app's own component.
     */
    private final TaskAppComponent app = TaskApp.instance().taskAppComponent;

    /** Registers worker 111111 and stores the profile the server's exchange gives. */
    @Before
    public void setUp() throws Exception {
        server = new TaskServer(0, Path.of("stubs/server/seed.json"));
        System.setProperty("task24.server", server.url());
        ApiProvider api = app.apiProvider();
        app.userRepo().saveDomain(api.authApi().getDomain(new PinCheckMethod.Request("111111")).blockingGet().getData().getDomain());
        app.userRepo().saveSid(api.taskApi().register(new RegisterMethod.Request("111111")).blockingGet().getData().getSid());
        // blockingAwait on an io scheduler waits for the save to finish, so open() finds the
        // profile already stored.
        app.profileRepo().save(serverProfile()).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("task24.server");
        server.stop();
        // FileProvider keeps each authority's paths in a static cache that outlives this test's files dir
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets the test read the static field before the cache is cleared.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private ProfilePayload serverProfile() {
        // An exchange from "0" returns the server's current profile, including its photo version
        // as text. It is used both to fill storage and to confirm each upload.
        return app.apiProvider().taskApi().exchange(new ExchangeMethod.Request("0", "", null)).blockingGet().getData().getProfile();
    }

    private static ProfileActivity open() throws InterruptedException {
        ProfileActivity activity = Robolectric.setupActivity(ProfileActivity.class);
        // The screen has finished loading once the progress bar is gone.
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AlertDialog nextDialog(android.app.Dialog shown) throws InterruptedException {
        // Waits for a dialog other than the one passed in, so a dialog left over from an earlier
        // step is not mistaken for the new one. Passing null accepts any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != shown);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheWorkersProfileWithCollapsibleBlocks() throws Exception {
        ProfileActivity activity = open();
        assertEquals("Ivan Petrov", ((CollapsingToolbarLayout) activity.findViewById(R.id.collapsingToolbar)).getTitle());
        assertEquals(activity.getString(R.string.Task_Profile_Date, "01 Jun 2025"), text(activity, R.id.date));
        assertEquals("Moscow|Moscow|4 Elm St|+70000000011|ivan@acme.example|1200.00|-5000.00|3", String.join("|",
                text(activity, R.id.region), text(activity, R.id.city), text(activity, R.id.street), text(activity, R.id.phone),
                text(activity, R.id.mail), text(activity, R.id.balance), text(activity, R.id.balanceLimit), text(activity, R.id.ticketsLimit)));
        // The 1200.00 balance is drawn in green.
        assertEquals(activity.getColor(R.color.green), ((TextView) activity.findViewById(R.id.balance)).getCurrentTextColor());

        assertEquals("Контакты", text(activity, R.id.accountHeader));
        // Each header click toggles its block, so the street row hides and then shows again. The
        // balance block's starting state is read first, so the test only requires that one click
        // changes it.
        activity.findViewById(R.id.accountHeader).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.street).getVisibility());
        activity.findViewById(R.id.accountHeader).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.street).getVisibility());
        int limit = activity.findViewById(R.id.balanceLimit).getVisibility();
        activity.findViewById(R.id.balanceHeader).performClick();
        assertTrue(limit != activity.findViewById(R.id.balanceLimit).getVisibility());
    }

    /** Picks a 300x200 picture from the dialog's option (0 gallery, 1 camera) and waits for the upload's photo version. */
    private void upload(ProfileActivity activity, int option, int version) throws Exception {
        // The dialog already showing is recorded so that nextDialog waits for the chooser this
        // click opens.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.avatar).performClick();
        shadowOf(nextDialog(shown)).clickOnItem(option);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File image = new File(activity.getCacheDir(), "picked.png");
        if (option == 1) { // the camera writes its shot where the app's FileProvider address points
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            Uri shot = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The part of the EXTRA_OUTPUT path after the prefix is resolved against the external
            // files dir, so /external_files/x.jpg becomes x.jpg there.
            image = new File(activity.getExternalFilesDir(null), shot.getPath().substring("/external_files/".length()));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        }
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 300 by 200 PNG is written as the picture to upload.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both options receive the same kind of result, an intent whose data is the file URI. For
        // the camera that file is the one at EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The upload counts as done when the stored photo version reaches the expected number. The
        // server's exchange must then report the same version.
        waitFor(() -> app.profileRepo().get().subscribeOn(Schedulers.io()).blockingFirst().getPhotoUpdate() == version);
        assertEquals(String.valueOf(version), serverProfile().getPhotoUpdate());
        waitFor(() -> activity.findViewById(R.id.photoLoading).getVisibility() == View.GONE);
    }

    @Test
    public void takenOrPickedImageIsUploadedAndItsVersionKept() throws Exception {
        // Granting all three permissions first means the avatar click leads straight to the source
        // chooser, with no rationale dialog.
        shadowOf(TaskApp.instance()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ProfileActivity activity = open();
        upload(activity, 1, 1);
        upload(activity, 0, 2);
        assertTrue(new File(activity.getCacheDir(), "profile_11").length() > 0); // the new photo, from the server
    }

    @Test
    public void deniedPermissionLeadsToTheAppSettings() throws Exception {
        ProfileActivity activity = open();
        activity.findViewById(R.id.avatar).performClick();
        // Without the permissions, the avatar click first shows a rationale dialog, and its
        // positive button starts the permission request.
        AlertDialog rationale = nextDialog(null);
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the permission prompt as an activity started for a result. Removing
        // it here lets the later wait see only the settings intent.
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission prompt
        // All three requested permissions are answered as denied, which brings up a second dialog
        // whose positive button starts the app's settings screen with request code 1000.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        nextDialog(rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1000, settings.requestCode);
    }
}
