package pro.task24worker.data.local.repo;

import i7.e_2;
import i7.g_2;
import i7.u_2;

import pro.task24worker.data.local.database.dao.ProfileDao;
import pro.task24worker.data.local.database.entity.ProfileEntity;
import pro.task24worker.data.remote.model.payload.ProfilePayload;

import t8.f_2;

import w7.h_2;

/**
 * Writes go through profileDao.saveProfile for both save and update.
 */
public final class ProfileRepositoryImpl implements ProfileRepository {
    /**
     * Package-private so ProfileEntitySaveFunction can reach the DAO directly.
     */
    final ProfileDao profileDao;

    public ProfileRepositoryImpl(ProfileDao profileDao) {
        f_2.f(profileDao, "profileDao");
        this.profileDao = profileDao;
    }

    @Override
    public g_2<ProfileEntity> get() {
        return this.profileDao.getProfile();
    }

    @Override
    public i7.a_2 save(ProfilePayload profile) {
        // A null payload returns r7.d_2.h and writes nothing.
        if (profile == null) {
            return r7.d_2.h;
        }
        u_2 payloadSingle = u_2.m(profile);
        final ProfilePayloadMapper profilePayloadMapper = ProfilePayloadMapper.INSTANCE;
        // Step one turns the payload into a ProfileEntity.
        w7.m_2 mappedSingle = new w7.m_2<>(payloadSingle, obj -> ProfileRepositoryImpl.applyProfileMapper(profilePayloadMapper, obj));
        final ProfileEntitySaveFunction profileEntitySaveFunction = new ProfileEntitySaveFunction(this);
        // Step two turns that entity into the e_2 that saves it.
        return new h_2<>(mappedSingle, obj -> ProfileRepositoryImpl.applyEntityMapper(profileEntitySaveFunction, obj));
    }

    public static ProfileEntity applyProfileMapper(s8.l_2 function1, Object obj) {
        return applyProfileMapperNow(function1, obj);
    }

    /**
     * The cast fails with a ClassCastException if the mapper returns anything but a ProfileEntity.
     */
    private static final ProfileEntity applyProfileMapperNow(s8.l_2 function1, Object obj) {
        f_2.f(function1, "$tmp0");
        return (ProfileEntity) function1.invoke(obj);
    }

    @Override
    public i7.a_2 update(ProfileEntity profileEntity) {
        f_2.f(profileEntity, "entity");
        // The DAO write is passed to i7.a_2.h as a lambda instead of being made here.
        return i7.a_2.h(() -> ProfileRepositoryImpl.updateProfileTask(this, profileEntity));
    }

    public static void updateProfileTask(ProfileRepositoryImpl profileRepositoryImpl, ProfileEntity profileEntity) {
        saveProfileNow(profileRepositoryImpl, profileEntity);
    }

    public static e_2 applyEntityMapper(s8.l_2 function1, Object obj) {
        return applyEntityMapperNow(function1, obj);
    }

    /**
     * The cast fails with a ClassCastException if the function returns anything but an e_2.
     */
    private static final e_2 applyEntityMapperNow(s8.l_2 function1, Object obj) {
        f_2.f(function1, "$tmp0");
        return (e_2) function1.invoke(obj);
    }

    private static final void saveProfileNow(ProfileRepositoryImpl repository, ProfileEntity entity) {
        f_2.f(repository, "this$0");
        f_2.f(entity, "$entity");
        repository.profileDao.saveProfile(entity);
    }

    @Override
    public i7.a_2 delete() {
        return i7.a_2.h(() -> ProfileRepositoryImpl.deleteProfileTask(this));
    }

    public static void deleteProfileTask(ProfileRepositoryImpl profileRepositoryImpl) {
        deleteProfileNow(profileRepositoryImpl);
    }

    private static final void deleteProfileNow(ProfileRepositoryImpl repository) {
        f_2.f(repository, "this$0");
        repository.profileDao.deleteProfile();
    }
}
