// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which no registry serves. with() starts the
// kits it is given; the only kit here is the Crashlytics stand-in.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static Fabric with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            Crashlytics.start(kit);
        }
        return new Fabric();
    }
}
