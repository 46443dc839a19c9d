/*
 * Provides a UserRepository by calling GlobalRepoModule.provideUserRepo with a Context read from
 * contextProvider on each get(). UserRepository is the type NetworkModule reads the sid, client
 * version, gmt and location from when it rewrites request URLs.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.UserRepository;

public final class GlobalRepoModule_ProvideUserRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<Context> contextProvider;

   public GlobalRepoModule_ProvideUserRepoFactory(GlobalRepoModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static GlobalRepoModule_ProvideUserRepoFactory create(GlobalRepoModule module, Provider<Context> contextProvider) {
      return new GlobalRepoModule_ProvideUserRepoFactory(module, contextProvider);
   }

   public static UserRepository provideUserRepo(GlobalRepoModule module, Context context) {
      UserRepository repository = module.provideUserRepo(context);
      // A null repository is refused with a NullPointerException.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public UserRepository get() {
      return provideUserRepo(this.module, this.contextProvider.get());
   }
}
