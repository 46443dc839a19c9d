/*
 * Cicerone activity screen that opens LogActivity. Each createIntent call builds a new explicit
 * Intent from the given context, and the screen key comes from the library default.
 */
package pro.task24worker.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.task24worker.presentation.log.LogActivity;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public final class LogScreen implements ActivityScreen {
    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, LogActivity.class);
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
