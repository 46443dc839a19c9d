package pro.task24worker.data.local.repo;

import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.remote.model.payload.ProfilePayload;

import t8.f_2;
import t8.g_2;

/**
 * Stateless, so one INSTANCE serves every save. Each call builds a new ProfileEntity straight from
 * the payload, with no lookup of a stored profile.
 */
final class ProfilePayloadMapper extends g_2 implements s8.l_2<ProfilePayload, ProfileEntity> {
    public static final ProfilePayloadMapper INSTANCE = new ProfilePayloadMapper();

    public ProfilePayloadMapper() {
        super(1);
    }

    @Override
    public final ProfileEntity invoke(ProfilePayload it) {
        f_2.f(it, "it");
        return new ProfileEntity(it);
    }
}
