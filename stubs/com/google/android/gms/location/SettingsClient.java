// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location): checks the
// platform's location settings. Location must be on, and a high-accuracy request (priority 100) needs
// the gps provider on where the device has one; any other request needs gps or network on (passive,
// 105, needs nothing). When they fall short, the Task fails with play-services-basement's real
// ResolvableApiException, whose resolution opens the system's location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;
    private final LocationManager manager;

    SettingsClient(Context context) {
        this.context = context;
        manager = context.getSystemService(LocationManager.class);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest settingsRequest) {
        boolean satisfied = true;
        for (LocationRequest request : settingsRequest.requests) {
            boolean gps = usable(LocationManager.GPS_PROVIDER);
            satisfied &= request.getPriority() == 105
                    || (request.getPriority() == 100 && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                    ? gps : gps || usable(LocationManager.NETWORK_PROVIDER));
        }
        if (satisfied) return Tasks.forResult(new LocationSettingsResponse());
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied", settings)));
    }

    private boolean usable(String provider) {
        return manager.isLocationEnabled() && manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider);
    }
}
