/*
 * Bridges GlobalRepoModule.provideLocationRepo to the Provider interface so a
 * NewLocationRepository can be requested lazily. The Context comes from contextProvider and is
 * read anew on each get(). The public static provideLocationRepo lets a caller that already holds
 * a module and a Context skip the factory object.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.NewLocationRepository;

public final class GlobalRepoModule_ProvideLocationRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<Context> contextProvider;

   public GlobalRepoModule_ProvideLocationRepoFactory(GlobalRepoModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static GlobalRepoModule_ProvideLocationRepoFactory create(GlobalRepoModule module, Provider<Context> contextProvider) {
      return new GlobalRepoModule_ProvideLocationRepoFactory(module, contextProvider);
   }

   public static NewLocationRepository provideLocationRepo(GlobalRepoModule module, Context context) {
      NewLocationRepository repository = module.provideLocationRepo(context);
      // The module method must not return null; a null here throws NullPointerException at the
      // moment of the request.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public NewLocationRepository get() {
      return provideLocationRepo(this.module, this.contextProvider.get());
   }
}
