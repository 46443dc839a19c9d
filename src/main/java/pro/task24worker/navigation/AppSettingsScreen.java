/*
 * Describes a navigation target that opens the system details page for this app. The user can
 * manage the app's settings there, and the target holds no state.
 */
package pro.task24worker.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsScreen implements ActivityScreen {
    public static final Companion Companion = new Companion(null);

    /**
     * Request code for opening this screen through TaskRouter.navigateForResult; the activity
     * receives its answer under the same code.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    public Intent createIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The data URI names this app's package, for example "package:com.example.app", so the
        // details page knows which app to show.
        String plainPackageUri = "package:" + context.getPackageName();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(plainPackageUri));
        return intent;
    }

    @Override
    public String getScreenKey() {
        return ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
