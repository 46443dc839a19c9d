/*
 * A navigation target that opens the system location settings so the user can change location
 * sources. It needs no data and keeps no state.
 */
package pro.task24worker.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsScreen implements ActivityScreen {
    @Override
    public Intent createIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The intent carries only the settings action; the context is checked but not used.
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    @Override
    public String getScreenKey() {
        return ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }
}
