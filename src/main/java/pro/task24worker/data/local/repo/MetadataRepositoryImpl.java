/*
 * Keeps a single metadata string behind a MetadataDao using RxJava types. get maps each
 * MetadataEntity the DAO emits to its text through MetadataTextMapper, and save chains delete with
 * an insert of a new entity under id 1. Each DAO write is wrapped in Completable.fromAction, so
 * nothing touches the database until the returned Completable is subscribed. Public static helpers
 * forward from the lambdas to private bodies that null-check their arguments.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;
import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;

import pro.task24worker.data.local.database.dao.MetadataDao;
import pro.task24worker.data.local.database.entity.MetadataEntity;

import kotlin.jvm.internal.Intrinsics;

public final class MetadataRepositoryImpl implements MetadataRepository {
    private final MetadataDao dao;

    public MetadataRepositoryImpl(MetadataDao dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }

    @Override
    public Flowable<String> get() {
        Flowable<MetadataEntity> metadata = this.dao.getMetadata();
        final MetadataTextMapper metadataTextMapper = MetadataTextMapper.INSTANCE;
        // Each emission is mapped on its own, and the mapper rejects a null entity, which ends the
        // stream with an error.
        return metadata.map(obj -> MetadataRepositoryImpl.applyMetadataMapper(metadataTextMapper, obj));
    }

    public static String applyMetadataMapper(Function1 function1, Object obj) {
        return applyMetadataMapperNow(function1, obj);
    }

    private static final String applyMetadataMapperNow(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "function1");
        return (String) function1.invoke(obj);
    }

    @Override
    public Completable save(final String metadata) {
        // Nothing is stored or removed for empty metadata.
        if (metadata == null || metadata.length() == 0) {
            return Completable.complete();
        }
        // andThen runs the insert only after delete completes, and an error in delete skips the
        // insert.
        return delete().andThen(saveMetadata(metadata));
    }

    private final Completable saveMetadata(final String metadata) {
        return Completable.fromAction(() -> MetadataRepositoryImpl.saveMetadataTask(metadata, this));
    }

    public static void saveMetadataTask(String str, MetadataRepositoryImpl metadataRepositoryImpl) {
        saveMetadataNow(str, metadataRepositoryImpl);
    }

    private static final void saveMetadataNow(String metadata, MetadataRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(repository, "repository");
        // The id is always 1L, so every save writes under the same key.
        repository.dao.saveMetadata(new MetadataEntity(1L, metadata));
    }

    @Override
    public Completable delete() {
        return Completable.fromAction(() -> MetadataRepositoryImpl.deleteMetadataTask(this));
    }

    public static void deleteMetadataTask(MetadataRepositoryImpl metadataRepositoryImpl) {
        deleteMetadataNow(metadataRepositoryImpl);
    }

    private static final void deleteMetadataNow(MetadataRepositoryImpl repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        repository.dao.deleteMetadata();
    }
}
