// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (play-services-base, whose check
// verifies Google's signature on the Play services package): asks the platform's PackageManager whether
// the package com.google.android.gms is installed and enabled. The answers are play-services-basement's
// real ConnectionResult codes; the error dialog offers the fix: the store page of the missing package
// or the settings page of the disabled one.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public final class GooglePlayServicesUtil {
    private static final String PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(PACKAGE, 0).enabled
                    ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (!isUserRecoverableError(errorCode)) return null;
        boolean missing = errorCode == ConnectionResult.SERVICE_MISSING;
        Intent fix = missing
                ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE))
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
        return new AlertDialog.Builder(activity)
                .setMessage(missing ? "This app needs Google Play services, which this device lacks."
                        : "This app needs Google Play services, which is turned off.")
                .setPositiveButton(missing ? "Get Google Play services" : "Turn on Google Play services",
                        (dialog, which) -> activity.startActivityForResult(fix, requestCode))
                .create();
    }
}
