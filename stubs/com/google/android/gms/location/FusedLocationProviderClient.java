// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location,
// whose fused provider runs in Google Play services): hands a request on to the platform's
// LocationManager, to the gps and network providers the device has (the passive one for
// Priority.PRIORITY_PASSIVE, 105), at the request's fastest interval and distance. Each location
// reaches the callback as a LocationResult, each provider switch as a LocationAvailability.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderClient {
    private static final int PRIORITY_PASSIVE = 105;

    private final LocationManager manager;
    private final Map<LocationCallback, LocationListener> listeners = new ConcurrentHashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = context.getSystemService(LocationManager.class);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        List<String> providers = new ArrayList<>();
        for (String provider : request.getPriority() == PRIORITY_PASSIVE
                ? Collections.singletonList(LocationManager.PASSIVE_PROVIDER)
                : List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (manager.getAllProviders().contains(provider)) providers.add(provider);
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                boolean anyEnabled = false;
                for (String used : providers) anyEnabled |= manager.isProviderEnabled(used);
                callback.onLocationAvailability(new LocationAvailability(anyEnabled));
            }
        };
        for (String provider : providers) {
            // Only the fastest interval and the distance reach the platform; the request's main
            // interval and batching delay, which the Play services provider honours, are ignored
            // here.
            manager.requestLocationUpdates(provider, request.getMinUpdateIntervalMillis(),
                    request.getMinUpdateDistanceMeters(), listener, looper);
        }
        listeners.put(callback, listener);
        // This Task is already complete when returned, even when no provider exists and nothing
        // will arrive, whereas the Play services one completes after the service accepts the
        // request.
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
