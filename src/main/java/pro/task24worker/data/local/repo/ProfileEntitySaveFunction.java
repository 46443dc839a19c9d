package pro.task24worker.data.local.repo;

import i7.e_2;

import pro.task24worker.data.local.database.entity.ProfileEntity;

import t8.f_2;
import t8.g_2;

/**
 * Keeps the repository so the save step can reach its profileDao. Together with update, this is
 * the second place that calls saveProfile.
 */
final class ProfileEntitySaveFunction extends g_2 implements s8.l_2<ProfileEntity, e_2> {
    public final ProfileRepositoryImpl repository;

    public ProfileEntitySaveFunction(ProfileRepositoryImpl repositoryImpl) {
        super(1);
        this.repository = repositoryImpl;
    }

    public static void saveEntityTask(ProfileRepositoryImpl profileRepositoryImpl, ProfileEntity entity) {
        saveEntityNow(profileRepositoryImpl, entity);
    }

    private static final void saveEntityNow(ProfileRepositoryImpl repository, ProfileEntity entity) {
        f_2.f(repository, "this$0");
        f_2.f(entity, "$it");
        repository.profileDao.saveProfile(entity);
    }

    @Override
    public final e_2 invoke(final ProfileEntity it) {
        f_2.f(it, "it");
        final ProfileRepositoryImpl profileRepositoryImpl = this.repository;
        // The entity captured here is the one produced by ProfilePayloadMapper in save. The DAO
        // write is passed in as a lambda instead of being made inside invoke.
        return i7.a_2.h(() -> ProfileEntitySaveFunction.saveEntityTask(profileRepositoryImpl, it));
    }
}
