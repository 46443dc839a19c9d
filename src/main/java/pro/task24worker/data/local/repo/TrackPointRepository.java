package pro.task24worker.data.local.repo;

import i7.u_2;

import java.util.List;

import pro.task24worker.data.local.database.entity.TrackPointEntity;

/**
 * Storage for TrackPointEntity rows, with four mutations returning i7.a_2 and two readers.
 */
public interface TrackPointRepository {
    i7.a_2 save(List<TrackPointEntity> trackPoints);

    i7.a_2 delete();

    i7.a_2 delete(List<TrackPointEntity> trackPoints);

    i7.a_2 deleteOlderThan(long time);

    i7.k_2<List<TrackPointEntity>> get();

    u_2<List<TrackPointEntity>> getBy(long time);
}
