/*
 * Cicerone activity screen that opens MainActivity with an explicit intent; it passes no launch
 * options and takes its key from the library's default implementation.
 */
package pro.task24worker.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public final class MainScreen implements ActivityScreen {
    @Override
    public String getScreenKey() {
        return ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }
}
