package pro.task24worker.data.local.repo;

import pro.task24worker.data.local.database.entity.MetadataEntity;

import t8.f_2;
import t8.g_2;

/**
 * Stateless, so the single INSTANCE is shared by every get call.
 */
final class MetadataTextMapper extends g_2 implements s8.l_2<MetadataEntity, String> {
    public static final MetadataTextMapper INSTANCE = new MetadataTextMapper();

    public MetadataTextMapper() {
        super(1);
    }

    @Override
    public final String invoke(MetadataEntity it) {
        f_2.f(it, "it");
        // Returns only the text and drops the entity's id.
        return it.getMetadata();
    }
}
