/*
 * Implements TrackPointRepository on top of TrackPointDao: each write is wrapped in
 * Completable.fromAction, so the DAO call runs only when the result is subscribed, on the
 * subscriber's thread or scheduler, and runs again on every subscription. Reads pass the DAO's
 * reactive types through, with getBy turning an empty result into an empty list.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import pro.task24worker.data.local.database.dao.TrackPointDao;
import pro.task24worker.data.local.database.entity.TrackPointEntity;

public final class TrackPointRepositoryImpl implements TrackPointRepository {
    private final TrackPointDao trackPointDao;

    public TrackPointRepositoryImpl(TrackPointDao trackPointDao) {
        this.trackPointDao = trackPointDao;
    }

    @Override // pro.task24worker.data.local.repo.TrackPointRepository
    public Completable save(List<TrackPointEntity> trackPoints) {
        // Nothing is saved until subscription, and the lambda holds the list reference itself, so
        // changes made to the list before subscribing are what gets saved.
        return Completable.fromAction(() -> invokeSave(this, trackPoints));
    }

    /**
     * Public static bridge called by the lambda; it only forwards to saveTrackPoints and from
     * there to the DAO.
     */
    public static void invokeSave(TrackPointRepositoryImpl trackPointRepositoryImpl, List list) {
        saveTrackPoints(trackPointRepositoryImpl, list);
    }

    private static final void saveTrackPoints(TrackPointRepositoryImpl trackPointRepositoryImpl, List list) {
        trackPointRepositoryImpl.trackPointDao.saveTrackPoints(list);
    }

    @Override // pro.task24worker.data.local.repo.TrackPointRepository
    public Completable delete() {
        return Completable.fromAction(() -> invokeDeleteAll(this));
    }

    public static void invokeDeleteAll(TrackPointRepositoryImpl trackPointRepositoryImpl) {
        deleteAllTrackPoints(trackPointRepositoryImpl);
    }

    private static final void deleteAllTrackPoints(TrackPointRepositoryImpl trackPointRepositoryImpl) {
        trackPointRepositoryImpl.trackPointDao.deleteAll();
    }


    @Override // pro.task24worker.data.local.repo.TrackPointRepository
    public Completable delete(List<TrackPointEntity> trackPoints) {
        return Completable.fromAction(() -> invokeDelete(this, trackPoints));
    }

    public static void invokeDelete(TrackPointRepositoryImpl trackPointRepositoryImpl, List list) {
        deleteTrackPoints(trackPointRepositoryImpl, list);
    }

    private static final void deleteTrackPoints(TrackPointRepositoryImpl trackPointRepositoryImpl, List list) {
        trackPointRepositoryImpl.trackPointDao.deleteTrackPoints(list);
    }


    @Override // pro.task24worker.data.local.repo.TrackPointRepository
    public Completable deleteOlderThan(long time) {
        // time is captured when deleteOlderThan is called, not when the Completable runs.
        return Completable.fromAction(() -> this.trackPointDao.deleteOlderThan(time));
    }

    @Override // pro.task24worker.data.local.repo.TrackPointRepository
    public Maybe<List<TrackPointEntity>> get() {
        // Returned as is, so the DAO decides the threading and what an empty table emits.
        return this.trackPointDao.getTrackPoints();
    }


    @Override // pro.task24worker.data.local.repo.TrackPointRepository
    public Single<List<TrackPointEntity>> getBy(long time) {
        // toSingle with a default turns an empty Maybe into a success carrying an empty list, so
        // subscribers get no NoSuchElementException here.
        return this.trackPointDao.getTrackPointsBy(time).toSingle(Collections.emptyList());
    }
}
