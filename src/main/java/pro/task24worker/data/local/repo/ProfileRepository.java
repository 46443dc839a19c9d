package pro.task24worker.data.local.repo;

import i7.g_2;

import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.remote.model.payload.ProfilePayload;

/**
 * save builds a new profile from a remote payload; update writes an existing stored entity.
 */
public interface ProfileRepository {
    i7.a_2 delete();

    g_2<ProfileEntity> get();

    i7.a_2 save(ProfilePayload payload);

    i7.a_2 update(ProfileEntity entity);
}
