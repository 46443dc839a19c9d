/*
 * Contract for reading stored log entities, either all of them or filtered by a type string, and
 * for deleting them all.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;

import io.reactivex.Flowable;

import java.util.List;

import pro.task24worker.data.local.database.entity.LogEntity;

public interface LogRepository {
    Completable delete();

    Flowable<List<LogEntity>> get();

    Flowable<List<LogEntity>> getBy(String type);
}
