/*
 * Adapts one FusedLocationRepository and LocationRequest pair to both a one-shot source and a
 * stream source. The emitter type picks the subscribe overload, and that decides whether the
 * repository's single-update or continuous-update helper runs.
 */
package pro.task24worker.data.local.repo;

import com.google.android.gms.location.LocationRequest;

import reactive.OneShotEmitter;
import reactive.OneShotSource;
import reactive.StreamEmitter;
import reactive.StreamSource;

public final class LocationUpdateRelay implements StreamSource, OneShotSource {
    public final FusedLocationRepository repository;
    /**
     * One stored request serves both paths, so a one-shot and a streaming subscription use the
     * same settings.
     */
    public final LocationRequest request;

    public LocationUpdateRelay(FusedLocationRepository repository, LocationRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public final void subscribe(OneShotEmitter callback) {
        FusedLocationRepository.runRequestLocationUpdatesOnce(this.repository, this.request, callback);
    }

    @Override
    public final void subscribe(StreamEmitter drain) {
        FusedLocationRepository.runRequestLocationUpdates(this.repository, this.request, drain);
    }
}
