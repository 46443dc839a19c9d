/*
 * A navigation target that opens the phone dialer with a number filled in. ACTION_DIAL leaves it
 * to the user to place the call, so no call permission is involved.
 */
package pro.task24worker.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

import kotlin.jvm.internal.Intrinsics;

public final class DialerScreen implements ActivityScreen {

    private final String phoneNumber;

    @Override
    public Intent createIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The number is appended as given, so "+1 555 0100" becomes "tel:+1 555 0100"; no
        // formatting or escaping happens here.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneNumber));
    }

    public DialerScreen(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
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
