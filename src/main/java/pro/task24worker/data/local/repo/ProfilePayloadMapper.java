/*
 * Stateless function that builds a ProfileEntity by passing a ProfilePayload to the entity's
 * constructor. ProfileRepositoryImpl.save uses the shared INSTANCE as the first step of its Single
 * chain, and invoke rejects a null payload before building anything.
 */
package pro.task24worker.data.local.repo;

import kotlin.jvm.functions.Function1;

import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.remote.model.payload.ProfilePayload;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfilePayloadMapper extends Lambda<ProfileEntity> implements Function1<ProfilePayload, ProfileEntity> {
    public static final ProfilePayloadMapper INSTANCE = new ProfilePayloadMapper();

    public ProfilePayloadMapper() {
        super(1);
    }

    @Override
    public final ProfileEntity invoke(ProfilePayload it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ProfileEntity(it);
    }
}
