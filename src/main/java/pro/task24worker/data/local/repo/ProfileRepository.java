/*
 * Reactive contract for the locally stored profile: get streams it, save stores a remote payload,
 * update writes an existing entity and delete clears it.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;

import io.reactivex.Flowable;

import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.remote.model.payload.ProfilePayload;

public interface ProfileRepository {
    Completable delete();

    Flowable<ProfileEntity> get();

    Completable save(ProfilePayload payload);

    Completable update(ProfileEntity entity);
}
