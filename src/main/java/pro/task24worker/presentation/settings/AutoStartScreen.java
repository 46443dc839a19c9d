/*
 * Cicerone activity screen that launches a caller-supplied Intent: createIntent ignores the given
 * context and returns that same Intent object on every call. No start options are passed with the
 * launch.
 */
package pro.task24worker.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public final class AutoStartScreen implements ActivityScreen {
    private final Intent intent;

    public AutoStartScreen(Intent intent) {
        this.intent = intent;
    }

    @Override
    public Intent createIntent(Context context) {
        return this.intent;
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
