/*
 * Stateless function that reads the metadata text from a MetadataEntity; the shared INSTANCE is
 * used by MetadataRepositoryImpl.get, and invoke rejects a null entity before reading it.
 */
package pro.task24worker.data.local.repo;

import kotlin.jvm.functions.Function1;

import pro.task24worker.data.local.database.entity.MetadataEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MetadataTextMapper extends Lambda<String> implements Function1<MetadataEntity, String> {
    public static final MetadataTextMapper INSTANCE = new MetadataTextMapper();

    public MetadataTextMapper() {
        super(1);
    }

    @Override
    public final String invoke(MetadataEntity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getMetadata();
    }
}
