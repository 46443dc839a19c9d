package pro.task24worker.data.local.repo;

import i7.g_2;

import pro.task24worker.data.local.database.dao.MetadataDao;
import pro.task24worker.data.local.database.entity.MetadataEntity;

import t8.f_2;

/**
 * Keeps one metadata string in local storage, always under entity id 1, and exposes it as text
 * instead of as the stored entity.
 */
public final class MetadataRepositoryImpl implements MetadataRepository {
    private final MetadataDao dao;

    public MetadataRepositoryImpl(MetadataDao dao) {
        f_2.f(dao, "dao");
        this.dao = dao;
    }

    @Override
    public g_2<String> get() {
        g_2<MetadataEntity> metadata = this.dao.getMetadata();
        final MetadataTextMapper metadataTextMapper = MetadataTextMapper.INSTANCE;
        // Each stored entity is turned into its metadata text by the shared MetadataTextMapper.
        return metadata.h(obj -> MetadataRepositoryImpl.applyMetadataMapper(metadataTextMapper, obj));
    }

    public static String applyMetadataMapper(s8.l_2 function1, Object obj) {
        return applyMetadataMapperNow(function1, obj);
    }

    /**
     * The cast means a mapper that returns anything other than a String fails here with a
     * ClassCastException.
     */
    private static final String applyMetadataMapperNow(s8.l_2 function1, Object obj) {
        f_2.f(function1, "$tmp0");
        return (String) function1.invoke(obj);
    }

    @Override
    public i7.a_2 save(final String metadata) {
        // Nothing is stored or removed for empty metadata.
        if (metadata == null || metadata.length() == 0) {
            return r7.d_2.h;
        }
        // Delete and save are composed in this order, so the fixed-id row is cleared and then
        // rewritten.
        return delete().c(saveMetadata(metadata));
    }

    private final i7.a_2 saveMetadata(final String metadata) {
        return i7.a_2.h(() -> MetadataRepositoryImpl.saveMetadataTask(metadata, this));
    }

    public static void saveMetadataTask(String str, MetadataRepositoryImpl metadataRepositoryImpl) {
        saveMetadataNow(str, metadataRepositoryImpl);
    }

    private static final void saveMetadataNow(String metadata, MetadataRepositoryImpl repository) {
        f_2.f(metadata, "$metadata");
        f_2.f(repository, "this$0");
        // The id is fixed at 1, so every save targets the same row.
        repository.dao.saveMetadata(new MetadataEntity(1L, metadata));
    }

    @Override
    public i7.a_2 delete() {
        return i7.a_2.h(() -> MetadataRepositoryImpl.deleteMetadataTask(this));
    }

    public static void deleteMetadataTask(MetadataRepositoryImpl metadataRepositoryImpl) {
        deleteMetadataNow(metadataRepositoryImpl);
    }

    private static final void deleteMetadataNow(MetadataRepositoryImpl repository) {
        f_2.f(repository, "this$0");
        repository.dao.deleteMetadata();
    }
}
