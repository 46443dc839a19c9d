package pro.task24worker.data.local.repo;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import i7.u_2;
import i7.v_2;

import java.util.ArrayList;
import java.util.Objects;

import k3.a0_2;
import k3.b0_2;

import pro.task24worker.utils.log.LogType;
import pro.task24worker.utils.permission.PermissionRequest;

import z2.e_2;
import z2.g_2;

/**
 * Wraps the fused location client. Both the one-shot and the stream paths check permission and
 * location settings before requesting updates.
 */
public final class FusedLocationRepository implements NewLocationRepository {
    private final Context context;
    private final LocationSettings defaultSettings;

    public FusedLocationRepository(Context context) {
        this.context = context;
        // Used whenever a caller passes null settings.
        this.defaultSettings = new LocationSettings(0, 0L, 0L, 0.0F, 15, null);
    }

    @Override
    public u_2<Location> getCoordinatesOnce(LocationSettings settings) {
        // Null settings fall back to the defaults, as they do in getCoordinatesStream.
        LocationRequest request = this.createLocationRequest(settings == null ? this.defaultSettings : settings);
        ArrayList<LocationRequest> requestsQueue = new ArrayList<>();
        // The list holds at most one request, and the settings check uses that same request.
        if (request != null) {
            requestsQueue.add(request);
        }

        d3.d_2 settingRequest = new d3.d_2(requestsQueue, false, false);
        // The location request is only wrapped here; client.e runs later, inside the lambda given
        // to u_2.e.
        return this.checkLocationSettings(settingRequest).d(this.requestLocationUpdatesOnce(request));
    }

    @Override
    public i7.n<Location> getCoordinatesStream(LocationSettings settings) {
        LocationSettings actualSettings = settings;
        if (settings == null) {
            actualSettings = this.defaultSettings;
        }

        return this.requestLocationUpdates(actualSettings);
    }

    private final i7.n<Location> requestLocationUpdates(LocationSettings settings) {
        LocationRequest request = this.createLocationRequest(settings);
        ArrayList<LocationRequest> requestsQueue = new ArrayList<>();
        if (request != null) {
            requestsQueue.add(request);
        }

        d3.d_2 settingRequest = new d3.d_2(requestsQueue, false, false);
        i7.a_2 checkSettings = this.checkLocationSettings(settingRequest);
        i7.n<Location> locations = this.requestLocationUpdates(request);
        // Both parts must exist before they are chained.
        Objects.requireNonNull(checkSettings);
        Objects.requireNonNull(locations, "next is null");
        // Location updates start only after the settings check completes
        return new u7.a_2<>(checkSettings, locations);
    }

    private final i7.n<Location> requestLocationUpdates(LocationRequest request) {
        i7.n<Location> locations = d8.a_2.b(new v7.d_2<Location>(
                emitter -> subscribeLocationUpdates(this, request, emitter)));
        return locations;
    }

    private static final void subscribeLocationUpdates(FusedLocationRepository repository, LocationRequest request,
            i7.o_2<Location> emitter) {
        // A new client is created per subscription, and removal later uses this same client and
        // callback.
        e_2 client = new e_2(repository.context);
        d3.b_2 locationCallback = repository.createLocationCallback(emitter);
        // Errors from starting updates go to the emitter instead of being thrown. They are skipped
        // when the emitter's l() is true.
        try {
            da.a_2.b(LogType.LOCATION.getValue() + " Trying to request location updates");
            client.e(request, locationCallback);
        } catch (SecurityException exception) {
            v7.d_2.a_2 observableEmitter = (v7.d_2.a_2) emitter;
            if (!observableEmitter.l()) {
                observableEmitter.a(exception);
            }
        } catch (Exception exception) {
            v7.d_2.a_2 observableEmitter = (v7.d_2.a_2) emitter;
            if (!observableEmitter.l()) {
                observableEmitter.a(exception);
            }
        }
        // Stop the updates when the subscriber is disposed
        m7.d_2 cancellable = () -> removeLocationUpdates(client, locationCallback);
        // This is reached on the failure path too, so a cancellable is registered whatever
        // client.e did.
        n7.c.d((v7.d_2.a_2) emitter, new n7.a_2(cancellable));
    }

    /**
     * The cast holds because the only caller passes the e_2 built in subscribeLocationUpdates.
     */
    private static final void removeLocationUpdates(d3.a_2 client, d3.b_2 locationCallback) {
        ((e_2) client).d(locationCallback);
    }

    private final u_2<Location> requestLocationUpdatesOnce(LocationRequest request) {
        return u_2.e(emitter -> subscribeLocationUpdatesOnce(this, request, emitter));
    }

    /**
     * Mirrors subscribeLocationUpdates, but it feeds a single-value emitter through
     * createLocationCallbackOnce.
     */
    private static final void subscribeLocationUpdatesOnce(FusedLocationRepository repository,
            LocationRequest request, v_2<Location> emitter) {
        e_2 client = new e_2(repository.context);
        d3.b_2 locationCallback = repository.createLocationCallbackOnce(emitter);
        try {
            da.a_2.b(LogType.LOCATION.getValue() + " Trying to request location updates once");
            client.e(request, locationCallback);
        } catch (SecurityException exception) {
            w7.a_2.a_3 singleEmitter = (w7.a_2.a_3) emitter;
            if (!singleEmitter.l()) {
                singleEmitter.a(exception);
            }
        } catch (Exception exception) {
            w7.a_2.a_3 singleEmitter = (w7.a_2.a_3) emitter;
            if (!singleEmitter.l()) {
                singleEmitter.a(exception);
            }
        }
        m7.d_2 cancellable = () -> removeLocationUpdatesOnce(client, locationCallback);
        n7.c.d((w7.a_2.a_3) emitter, new n7.a_2(cancellable));
    }

    /**
     * The cast holds because the only caller passes the e_2 built in subscribeLocationUpdatesOnce.
     */
    private static final void removeLocationUpdatesOnce(d3.a_2 client, d3.b_2 locationCallback) {
        ((e_2) client).d(locationCallback);
    }

    private final boolean isPermissionsGranted() {
        return PermissionRequest.Location.INSTANCE.isGranted(this.context);
    }

    /**
     * The priority and interval go into the builder constructor. The fastest interval and the
     * distance are validated before being set.
     */
    private final LocationRequest createLocationRequest(LocationSettings settings) {
        LocationRequest.a_2 builder = new LocationRequest.a_2(settings.getPriority(), settings.getInterval());
        long fastestInterval = settings.getFastestInterval();
        // The fastest interval must be 0 or more, or exactly -1. For example, -5 fails this check.
        n2.n.b(fastestInterval == -1L || fastestInterval >= 0L,
                "minUpdateIntervalMillis must be greater than or equal to 0, or IMPLICIT_MIN_UPDATE_INTERVAL");
        builder.c = fastestInterval;
        float smallestDisplacement = settings.getSmallestDisplacement();
        // For example, 0.0 passes and -0.5 fails.
        n2.n.b(smallestDisplacement >= 0.0F, "minUpdateDistanceMeters must be greater than or equal to 0");
        builder.g = smallestDisplacement;
        return builder.a();
    }

    /**
     * Permission is read when this method runs, that is when the stream is built, not when it is
     * subscribed.
     */
    private final i7.a_2 checkLocationSettings(d3.d_2 settingRequest) {
        i7.a_2 checkSettings;
        if (this.isPermissionsGranted()) {
            checkSettings = i7.a_2.e(emitter -> subscribeLocationSettings(this, settingRequest, emitter));
        } else {
            da.a_2.b(LogType.LOCATION.getValue() + " Permissions denied");
            // When permission is denied, the settings client is never contacted and the result
            // carries this SecurityException.
            SecurityException exception = new SecurityException("permissions denied");
            checkSettings = new r7.e_2(exception);
        }

        return checkSettings;
    }

    private static final void subscribeLocationSettings(FusedLocationRepository repository,
            d3.d_2 settingRequest, i7.b_2 emitter) {
        l2.c settingsClient = new g_2(repository.context);
        m2.n.a_2 apiCall = new m2.n.a_2<>();
        apiCall.a = new y1.b_2(settingRequest);
        apiCall.d = 2426;
        k3.i_2 task = settingsClient.c(0, apiCall.a());
        b0_2 taskImpl = (b0_2) task;
        Objects.requireNonNull(taskImpl);
        a0_2 executor = k3.k_2.a;
        // The success and failure listeners are registered on the same executor.
        taskImpl.e(executor, response -> {
            da.a_2.b(LogType.LOCATION.getValue() + " Settings is OK");
            ((r7.c.a_2) emitter).a();
        });
        taskImpl.c(executor, e -> onLocationSettingsFailure(emitter, e));
    }

    /**
     * The failure message is logged. The error is delivered only if the emitter's l() is false.
     */
    private static final void onLocationSettingsFailure(i7.b_2 emitter, Exception exception) {
        da.a_2.b(LogType.LOCATION.getValue() + " Settings inadequate: " + exception.getMessage());
        r7.c.a_2 completableEmitter = (r7.c.a_2) emitter;
        if (!completableEmitter.l()) {
            completableEmitter.b(exception);
        }
    }

    /**
     * In the stream, a null location is dropped and the stream keeps waiting for the next result.
     */
    private final d3.b_2 createLocationCallback(final i7.o_2<Location> emitter) {
        return new d3.b_2() {
            @Override
            public void onLocationResult(LocationResult result) {
                Location location = result.b();
                da.a_2.b(LogType.LOCATION.getValue() + " Fused location received " + location);
                if (location != null) {
                    ((v7.d_2.a_2) emitter).d(location);
                }

            }
        };
    }

    private final d3.b_2 createLocationCallbackOnce(final v_2<Location> emitter) {
        return new d3.b_2() {
            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                // Unavailability is only logged and does not end the one-shot request.
                if (!availability.b()) {
                    da.a_2.b(LogType.LOCATION.getValue() + " Location is not available");
                }

            }

            @Override
            public void onLocationResult(LocationResult result) {
                Location location = result.b();
                LogType type = LogType.LOCATION;
                da.a_2.b(type.getValue() + " Fused location received once " + location);
                // Unlike the stream, a null location ends the one-shot with a
                // NullPointerException.
                if (location != null) {
                    ((w7.a_2.a_3) emitter).b(location);
                } else {
                    da.a_2.b(type.getValue() + " Location is null");
                    if (!((w7.a_2.a_3) emitter).l()) {
                        ((w7.a_2.a_3) emitter).a(new NullPointerException("location is null"));
                    }
                }

            }
        };
    }
}
