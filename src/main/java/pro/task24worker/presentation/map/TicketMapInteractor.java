/*
 * Declares the map screen's data operations as RxJava types: Single for one-shot reads, Observable
 * and Flowable for location, radius and event streams, and Completable for saving map state and
 * main screen mode. TicketMapPresenterImpl receives an implementation.
 */
package pro.task24worker.presentation.map;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pro.task24worker.data.local.model.Coordinates;
import pro.task24worker.presentation.map.adapter.TicketClusterItem;
import pro.task24worker.utils.event.Event;

public interface TicketMapInteractor {
    Flowable<Event> events();
    Single<Coordinates> getInitialLocation();
    Single<Coordinates> getLocation();
    Observable<Coordinates> getLocationStream();
    Single<MapState> getMapState();
    Single<List<TicketClusterItem>> getTicketMarkers(
            int[] categoryIds,
            Coordinates radius
    );
    Flowable<Integer> getRadiusStream();

    io.reactivex.Completable saveMapState(MapState mapState);
    io.reactivex.Completable setMainScreenMode(int mode);
}
