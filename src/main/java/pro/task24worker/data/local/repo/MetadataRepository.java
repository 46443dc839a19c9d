package pro.task24worker.data.local.repo;

import io.reactivex.Completable;

import io.reactivex.Flowable;

/**
 * save and delete return Completable, like CategoryRepository's writes, and get returns a Flowable.
 */
public interface MetadataRepository {
    Completable delete();

    Flowable<String> get();

    Completable save(String metadata);
}
