/*
 * Supplies ProfileRepository instances by combining the stored GlobalRepoModule with a ProfileDao
 * drawn from profileDaoProvider. The constructor and create only capture references. The DAO is
 * not requested until get() runs, and every get() call requests it again before calling the
 * module.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.dao.ProfileDao;
import pro.task24worker.data.local.repo.ProfileRepository;

public final class GlobalRepoModule_ProvideProfileRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<ProfileDao> profileDaoProvider;

   public GlobalRepoModule_ProvideProfileRepoFactory(GlobalRepoModule module, Provider<ProfileDao> profileDaoProvider) {
      this.module = module;
      this.profileDaoProvider = profileDaoProvider;
   }

   public static GlobalRepoModule_ProvideProfileRepoFactory create(GlobalRepoModule module, Provider<ProfileDao> profileDaoProvider) {
      return new GlobalRepoModule_ProvideProfileRepoFactory(module, profileDaoProvider);
   }

   public static ProfileRepository provideProfileRepo(GlobalRepoModule module, ProfileDao dao) {
      ProfileRepository repository = module.provideProfileRepo(dao);
      // Guards against a null module result with a NullPointerException carrying a fixed message.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public ProfileRepository get() {
      return provideProfileRepo(this.module, this.profileDaoProvider.get());
   }
}
