/*
 * Contract for reading and writing stored category entities: writes and deletion come back as
 * Completable, a lookup by id as Maybe, and lists as Flowable.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import io.reactivex.Flowable;

import java.util.List;

import pro.task24worker.data.local.database.entity.CategoryEntity;

public interface CategoryRepository {
    Completable delete();

    Flowable<List<CategoryEntity>> getAll();

    Maybe<CategoryEntity> getBy(String id);

    Flowable<List<CategoryEntity>> getFiltered();

    Completable save(List<CategoryEntity> categories);

    Completable save(CategoryEntity category);
}
