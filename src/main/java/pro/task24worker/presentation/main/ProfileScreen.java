/*
 * Cicerone activity screen that opens ProfileActivity through an explicit intent built from the
 * given context.
 */
package pro.task24worker.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.task24worker.presentation.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileScreen implements com.github.terrakok.cicerone.androidx.ActivityScreen {
    @Override
    public Intent createIntent(Context context) {
        // Fails fast with a Kotlin null-parameter error instead of building an intent from a null
        // context.
        Intrinsics.checkNotNullParameter(context, "context");
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    public String getScreenKey() {
        return com.github.terrakok.cicerone.androidx.ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    /**
     * Null means the activity starts with no extra launch options.
     */
    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }
}
