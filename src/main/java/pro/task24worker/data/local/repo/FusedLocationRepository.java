/*
 * Turns the fused location provider into RxJava sources: getCoordinatesOnce yields one Location as
 * a Single, and getCoordinatesStream yields continuous updates as an Observable. Both paths build
 * one LocationRequest from the given settings, or from the shared defaults when the settings are
 * null, and put a Completable settings check in front of it with andThen. That check fails at once
 * with SecurityException when location permission is missing; otherwise it asks the settings
 * client. Only after the check completes is a LocationCallback registered on the main looper, and
 * disposing the subscriber removes that callback.
 */
package pro.task24worker.data.local.repo;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

import pro.task24worker.utils.log.LogType;
import pro.task24worker.utils.permission.PermissionRequest;

public final class FusedLocationRepository implements NewLocationRepository {
    private final Context context;
    /**
     * Created once per repository and reused whenever a caller passes null settings.
     */
    private final LocationSettings defaultSettings;

    public FusedLocationRepository(Context context) {
        this.context = context;
        this.defaultSettings = new LocationSettings();
    }

    @Override
    public Single<Location> getCoordinatesOnce(LocationSettings settings) {
        LocationRequest request = this.createLocationRequest(settings == null ? this.defaultSettings : settings);
        ArrayList<LocationRequest> requestsQueue = new ArrayList<>();
        if (request != null) {
            requestsQueue.add(request);
        }

        // The settings request carries the same LocationRequest that is later used for updates, so
        // the device is checked for exactly that priority and interval.
        LocationSettingsRequest settingRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requestsQueue).build();
        // The location request is only wrapped here; requestLocationUpdates runs later, inside the
        // lambda given to Single.create.
        return this.checkLocationSettings(settingRequest).andThen(this.requestLocationUpdatesOnce(request));
    }

    @Override
    public Observable<Location> getCoordinatesStream(LocationSettings settings) {
        LocationSettings actualSettings = settings;
        // Null settings fall back to the shared default, the same as in getCoordinatesOnce.
        if (settings == null) {
            actualSettings = this.defaultSettings;
        }

        return this.requestLocationUpdates(actualSettings);
    }

    /**
     * Builds one LocationRequest and uses it both for the settings check and for the updates; the
     * overload below, which takes a LocationRequest, creates the raw update stream.
     */
    private final Observable<Location> requestLocationUpdates(LocationSettings settings) {
        LocationRequest request = this.createLocationRequest(settings);
        ArrayList<LocationRequest> requestsQueue = new ArrayList<>();
        if (request != null) {
            requestsQueue.add(request);
        }

        LocationSettingsRequest settingRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requestsQueue).build();
        // checkLocationSettings tests the permission now, while the chain is assembled. A stream
        // built before permission was granted fails with SecurityException even if it is
        // subscribed later.
        Completable checkSettings = this.checkLocationSettings(settingRequest);
        Observable<Location> locations = this.requestLocationUpdates(request);
        // These checks throw NullPointerException during assembly if either source is null, before
        // any subscription.
        Objects.requireNonNull(checkSettings);
        Objects.requireNonNull(locations, "next is null");
        // Location updates start only after the settings check completes
        return checkSettings.andThen(locations);
    }

    private final Observable<Location> requestLocationUpdates(LocationRequest request) {
        // Observable.create runs subscribeLocationUpdates once per subscriber, so each subscriber
        // registers its own callback and has its own removal on dispose.
        Observable<Location> locations = Observable.create(
                emitter -> subscribeLocationUpdates(this, request, emitter));
        return locations;
    }

    private static final void subscribeLocationUpdates(FusedLocationRepository repository, LocationRequest request,
            ObservableEmitter<Location> emitter) {
        // A client is fetched for each subscription; the cancellable captures this same client and
        // callback, so removal targets the registration made here.
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(repository.context);
        LocationCallback locationCallback = repository.createLocationCallback(emitter);
        // Errors from starting updates go to the emitter instead of being thrown. They are skipped
        // when the emitter is disposed.
        try {
            timber.log.Timber.i(LogType.LOCATION.getValue() + " Trying to request location updates");
            // Results are delivered on the main looper, so onNext reaches downstream on the main
            // thread unless it is moved later with observeOn.
            client.requestLocationUpdates(request, locationCallback, android.os.Looper.getMainLooper());
        } catch (SecurityException exception) {
            ObservableEmitter<Location> observableEmitter = emitter;
            if (!observableEmitter.isDisposed()) {
                observableEmitter.onError(exception);
            }
        } catch (Exception exception) {
            ObservableEmitter<Location> observableEmitter = emitter;
            if (!observableEmitter.isDisposed()) {
                observableEmitter.onError(exception);
            }
        }
        // Stop the updates when the subscriber is disposed
        Cancellable cancellable = () -> removeLocationUpdates(client, locationCallback);
        // This is reached on the failure path too, so a cancellable is registered whatever
        // requestLocationUpdates did.
        emitter.setCancellable(cancellable);
    }

    /**
     * The only caller passes the client built in subscribeLocationUpdates.
     */
    private static final void removeLocationUpdates(FusedLocationProviderClient client, LocationCallback locationCallback) {
        client.removeLocationUpdates(locationCallback);
    }

    private final Single<Location> requestLocationUpdatesOnce(LocationRequest request) {
        // One registration per subscriber, as in the streaming version.
        return Single.create(emitter -> subscribeLocationUpdatesOnce(this, request, emitter));
    }

    private static final void subscribeLocationUpdatesOnce(FusedLocationRepository repository,
            LocationRequest request, SingleEmitter<Location> emitter) {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(repository.context);
        LocationCallback locationCallback = repository.createLocationCallbackOnce(emitter);
        try {
            timber.log.Timber.i(LogType.LOCATION.getValue() + " Trying to request location updates once");
            client.requestLocationUpdates(request, locationCallback, android.os.Looper.getMainLooper());
        } catch (SecurityException exception) {
            SingleEmitter<Location> singleEmitter = emitter;
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onError(exception);
            }
        } catch (Exception exception) {
            SingleEmitter<Location> singleEmitter = emitter;
            if (!singleEmitter.isDisposed()) {
                singleEmitter.onError(exception);
            }
        }
        // Besides explicit disposal, onSuccess or onError in the callback also dispose the
        // emitter, which runs this cancellable. The first result therefore removes the location
        // updates.
        Cancellable cancellable = () -> removeLocationUpdatesOnce(client, locationCallback);
        emitter.setCancellable(cancellable);
    }

    /**
     * The only caller passes the client built in subscribeLocationUpdatesOnce.
     */
    private static final void removeLocationUpdatesOnce(FusedLocationProviderClient client, LocationCallback locationCallback) {
        client.removeLocationUpdates(locationCallback);
    }

    private final boolean isPermissionsGranted() {
        // Evaluated synchronously each time a chain is built, not when it is subscribed.
        return PermissionRequest.Location.INSTANCE.isGranted(this.context);
    }

    private final LocationRequest createLocationRequest(LocationSettings settings) {
        LocationRequest.Builder builder = new LocationRequest.Builder(settings.getPriority(), settings.getInterval());
        long fastestInterval = settings.getFastestInterval();
        // Updates never arrive faster than this interval, even if they become available sooner.
        builder.setMinUpdateIntervalMillis(fastestInterval);
        float smallestDisplacement = settings.getSmallestDisplacement();
        // A new result that has moved less than this many meters from the previous one is not
        // delivered.
        builder.setMinUpdateDistanceMeters(smallestDisplacement);
        return builder.build();
    }

    private final Completable checkLocationSettings(LocationSettingsRequest settingRequest) {
        Completable checkSettings;
        // With permission missing, Completable.error ends the chain before andThen subscribes to
        // the update source, so no callback is ever registered.
        if (this.isPermissionsGranted()) {
            checkSettings = Completable.create(emitter -> subscribeLocationSettings(this, settingRequest, emitter));
        } else {
            timber.log.Timber.i(LogType.LOCATION.getValue() + " Permissions denied");
            SecurityException exception = new SecurityException("permissions denied");
            checkSettings = Completable.error(exception);
        }

        return checkSettings;
    }

    private static final void subscribeLocationSettings(FusedLocationRepository repository,
            LocationSettingsRequest settingRequest, CompletableEmitter emitter) {
        // The settings check is asynchronous; the task listeners below are what finish the
        // Completable.
        Task<?> taskImpl = LocationServices.getSettingsClient(repository.context).checkLocationSettings(settingRequest);
        // Both listeners run on the main thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        // onComplete lets andThen go on and subscribe to the location source.
        taskImpl.addOnSuccessListener(executor, response -> {
            timber.log.Timber.i(LogType.LOCATION.getValue() + " Settings is OK");
            emitter.onComplete();
        });
        // On failure the chain ends with the task's exception, and the update source after andThen
        // is never subscribed.
        taskImpl.addOnFailureListener(executor, e -> onLocationSettingsFailure(emitter, e));
    }

    /**
     * The failure message is logged. The error is delivered only if the emitter is not disposed.
     */
    private static final void onLocationSettingsFailure(CompletableEmitter emitter, Exception exception) {
        timber.log.Timber.i(LogType.LOCATION.getValue() + " Settings inadequate: " + exception.getMessage());
        CompletableEmitter completableEmitter = emitter;
        if (!completableEmitter.isDisposed()) {
            completableEmitter.onError(exception);
        }
    }

    private final LocationCallback createLocationCallback(final ObservableEmitter<Location> emitter) {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // getLastLocation is the newest location in the batch; a null is skipped and the
                // stream waits for the next result.
                Location location = result.getLastLocation();
                timber.log.Timber.i(LogType.LOCATION.getValue() + " Fused location received " + location);
                if (location != null) {
                    emitter.onNext(location);
                }

            }
        };
    }

    private final LocationCallback createLocationCallbackOnce(final SingleEmitter<Location> emitter) {
        return new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability availability) {
                // Unavailability is only logged; the Single stays pending until a result arrives
                // or it is disposed.
                if (!availability.isLocationAvailable()) {
                    timber.log.Timber.i(LogType.LOCATION.getValue() + " Location is not available");
                }

            }

            @Override
            public void onLocationResult(LocationResult result) {
                Location location = result.getLastLocation();
                LogType type = LogType.LOCATION;
                timber.log.Timber.i(type.getValue() + " Fused location received once " + location);
                if (location != null) {
                    emitter.onSuccess(location);
                } else {
                    timber.log.Timber.i(type.getValue() + " Location is null");
                    // Unlike the streaming callback, a null location fails the Single with
                    // NullPointerException instead of waiting for another result.
                    if (!emitter.isDisposed()) {
                        emitter.onError(new NullPointerException("location is null"));
                    }
                }

            }
        };
    }
}
