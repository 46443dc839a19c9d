/*
 * Cicerone activity screen that opens SettingsActivity with an explicit intent and no start
 * options, and holds two integer codes as public constants.
 */
package pro.task24worker.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.task24worker.presentation.settings.SettingsActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsScreen implements com.github.terrakok.cicerone.androidx.ActivityScreen {
    public static final Companion Companion = new Companion(null);
    /**
     * These request and result codes are plain constants; nothing in this class reads them when
     * building the intent.
     */
    public final static int REQUEST_CODE = 1212;
    public final static int RESULT_REGISTRATION = 11;

    /**
     * Holds no state; the DefaultConstructorMarker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the target activity is set; the intent carries no extras.
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public String getScreenKey() {
        // The key comes from Cicerone's default implementation, not from a value set here.
        return com.github.terrakok.cicerone.androidx.ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }
}
