/*
 * Turns a ProfileEntity into a deferred Completable that saves it through the repository's
 * profileDao. ProfileRepositoryImpl.save creates one per call, holding that repository, and uses
 * it inside flatMapCompletable. invoke only builds the Completable, and the DAO write happens when
 * that Completable is subscribed.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;

import kotlin.jvm.functions.Function1;

import io.reactivex.CompletableSource;

import pro.task24worker.data.local.database.entity.ProfileEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileEntitySaveFunction extends Lambda<CompletableSource> implements Function1<ProfileEntity, CompletableSource> {
    public final ProfileRepositoryImpl repository;

    public ProfileEntitySaveFunction(ProfileRepositoryImpl repositoryImpl) {
        super(1);
        this.repository = repositoryImpl;
    }

    public static void saveEntityTask(ProfileRepositoryImpl profileRepositoryImpl, ProfileEntity entity) {
        saveEntityNow(profileRepositoryImpl, entity);
    }

    private static final void saveEntityNow(ProfileRepositoryImpl repository, ProfileEntity entity) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(entity, "entity");
        repository.profileDao.saveProfile(entity);
    }

    @Override
    public final CompletableSource invoke(final ProfileEntity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository is copied to a local, so the lambda captures it and the entity rather
        // than this function object.
        final ProfileRepositoryImpl profileRepositoryImpl = this.repository;
        return Completable.fromAction(() -> ProfileEntitySaveFunction.saveEntityTask(profileRepositoryImpl, it));
    }
}
