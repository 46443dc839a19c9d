/*
 * Implements ProfileRepository over a ProfileDao with RxJava types. get hands back the DAO's
 * stream unchanged. save wraps the payload in a Single, maps it to a ProfileEntity with
 * ProfilePayloadMapper, then flat-maps that entity to the save Completable built by
 * ProfileEntitySaveFunction, which reads the package-private profileDao field. update and delete
 * wrap their DAO calls in Completable.fromAction, so no write runs until the returned Completable
 * is subscribed. Public static helpers forward from the lambdas to private bodies that null-check
 * their arguments and cast the function results.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;

import pro.task24worker.data.local.database.dao.ProfileDao;
import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.remote.model.payload.ProfilePayload;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRepositoryImpl implements ProfileRepository {
    /**
     * Package-private so ProfileEntitySaveFunction can call saveProfile on it.
     */
    final ProfileDao profileDao;

    public ProfileRepositoryImpl(ProfileDao profileDao) {
        Intrinsics.checkNotNullParameter(profileDao, "profileDao");
        this.profileDao = profileDao;
    }

    @Override
    public Flowable<ProfileEntity> get() {
        return this.profileDao.getProfile();
    }

    @Override
    public Completable save(ProfilePayload profile) {
        // A null payload returns Completable.complete() and writes nothing.
        if (profile == null) {
            return Completable.complete();
        }
        // Single.just holds the payload already given, so the mapping runs at subscription, not
        // here.
        Single<ProfilePayload> payloadSingle = Single.just(profile);
        final ProfilePayloadMapper profilePayloadMapper = ProfilePayloadMapper.INSTANCE;
        Single<ProfileEntity> mappedSingle = payloadSingle.map(obj -> ProfileRepositoryImpl.applyProfileMapper(profilePayloadMapper, obj));
        // A new save function is built on each call, bound to this repository.
        final ProfileEntitySaveFunction profileEntitySaveFunction = new ProfileEntitySaveFunction(this);
        // Step two turns that entity into the CompletableSource that saves it.
        return mappedSingle.flatMapCompletable(obj -> ProfileRepositoryImpl.applyEntityMapper(profileEntitySaveFunction, obj));
    }

    public static ProfileEntity applyProfileMapper(Function1 function1, Object obj) {
        return applyProfileMapperNow(function1, obj);
    }

    private static final ProfileEntity applyProfileMapperNow(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        // The raw Function1 result is cast; ProfilePayloadMapper returns a ProfileEntity, so the
        // cast holds for the function passed in save.
        return (ProfileEntity) function1.invoke(obj);
    }

    @Override
    public Completable update(ProfileEntity profileEntity) {
        // Unlike save, a null entity fails here at call time, before any Completable exists.
        Intrinsics.checkNotNullParameter(profileEntity, "entity");
        // The DAO write is passed to Completable.fromAction as a lambda instead of being made here.
        return Completable.fromAction(() -> ProfileRepositoryImpl.updateProfileTask(this, profileEntity));
    }

    public static void updateProfileTask(ProfileRepositoryImpl profileRepositoryImpl, ProfileEntity profileEntity) {
        saveProfileNow(profileRepositoryImpl, profileEntity);
    }

    public static CompletableSource applyEntityMapper(Function1 function1, Object obj) {
        return applyEntityMapperNow(function1, obj);
    }

    /**
     * The cast fails with a ClassCastException if the function returns anything but an CompletableSource.
     */
    private static final CompletableSource applyEntityMapperNow(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        return (CompletableSource) function1.invoke(obj);
    }

    private static final void saveProfileNow(ProfileRepositoryImpl repository, ProfileEntity entity) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(entity, "entity");
        // update and ProfileEntitySaveFunction both end in saveProfile, so update and save write
        // an entity the same way.
        repository.profileDao.saveProfile(entity);
    }

    @Override
    public Completable delete() {
        return Completable.fromAction(() -> ProfileRepositoryImpl.deleteProfileTask(this));
    }

    public static void deleteProfileTask(ProfileRepositoryImpl profileRepositoryImpl) {
        deleteProfileNow(profileRepositoryImpl);
    }

    private static final void deleteProfileNow(ProfileRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        repository.profileDao.deleteProfile();
    }
}
