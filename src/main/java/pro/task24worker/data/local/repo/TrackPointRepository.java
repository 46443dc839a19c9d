package pro.task24worker.data.local.repo;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import io.reactivex.Single;

import java.util.List;

import pro.task24worker.data.local.database.entity.TrackPointEntity;

/**
 * Storage for TrackPointEntity rows, with four mutations returning Completable and two readers.
 */
public interface TrackPointRepository {
    Completable save(List<TrackPointEntity> trackPoints);

    Completable delete();

    Completable delete(List<TrackPointEntity> trackPoints);

    Completable deleteOlderThan(long time);

    Maybe<List<TrackPointEntity>> get();

    Single<List<TrackPointEntity>> getBy(long time);
}
