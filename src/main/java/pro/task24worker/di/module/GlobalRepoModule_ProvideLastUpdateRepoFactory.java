/*
 * Builds a LastUpdateRepository on demand. get() fetches a Context from contextProvider and hands
 * it, with the stored GlobalRepoModule, to the static provideLastUpdateRepo, which calls the
 * module's own method. Nothing is kept here, so each get() call asks the module again.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.LastUpdateRepository;

public final class GlobalRepoModule_ProvideLastUpdateRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<Context> contextProvider;

   public GlobalRepoModule_ProvideLastUpdateRepoFactory(GlobalRepoModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static GlobalRepoModule_ProvideLastUpdateRepoFactory create(GlobalRepoModule module, Provider<Context> contextProvider) {
      return new GlobalRepoModule_ProvideLastUpdateRepoFactory(module, contextProvider);
   }

   public static LastUpdateRepository provideLastUpdateRepo(GlobalRepoModule module, Context context) {
      LastUpdateRepository repository = module.provideLastUpdateRepo(context);
      // Rejects a null repository with a NullPointerException, so callers of get() never receive
      // null.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public LastUpdateRepository get() {
      return provideLastUpdateRepo(this.module, this.contextProvider.get());
   }
}
