/*
 * Supplies a DatabaseVersionRepository by asking the stored GlobalRepoModule for one, built from a
 * Context that is read from contextProvider on each get() call. The constructor and create only
 * store the two references, so no repository exists until get() or the static provideDbVersionRepo
 * runs. Neither keeps the result, so each call returns whatever the module hands back.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.DatabaseVersionRepository;

public final class GlobalRepoModule_ProvideDbVersionRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<Context> contextProvider;

   public GlobalRepoModule_ProvideDbVersionRepoFactory(GlobalRepoModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static GlobalRepoModule_ProvideDbVersionRepoFactory create(GlobalRepoModule module, Provider<Context> contextProvider) {
      return new GlobalRepoModule_ProvideDbVersionRepoFactory(module, contextProvider);
   }

   public static DatabaseVersionRepository provideDbVersionRepo(GlobalRepoModule module, Context context) {
      DatabaseVersionRepository repository = module.provideDbVersionRepo(context);
      // A null from the module stops here with a NullPointerException instead of reaching the code
      // that asked for it.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public DatabaseVersionRepository get() {
      return provideDbVersionRepo(this.module, this.contextProvider.get());
   }
}
