/*
 * Cicerone screen that builds an ACTION_VIEW intent for a market details URI carrying the running
 * app's own package name, so it always points at this app's own listing; it gives no launch
 * options.
 */
package pro.task24worker.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

public final class PlayMarketScreen implements ActivityScreen {
    @Override
    public String getScreenKey() {
        return ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Intent createIntent(Context context) {
        return new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=" + context.getPackageName()));
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }
}
