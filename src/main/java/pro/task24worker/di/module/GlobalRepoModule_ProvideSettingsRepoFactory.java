/*
 * Hands out SettingsRepository objects: get() reads a Context from contextProvider and delegates
 * to GlobalRepoModule.provideSettingsRepo through the static helper. The helper is public, so code
 * that already holds a module and a Context gets the same null check without creating a factory.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.SettingsRepository;

public final class GlobalRepoModule_ProvideSettingsRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<Context> contextProvider;

   public GlobalRepoModule_ProvideSettingsRepoFactory(GlobalRepoModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static GlobalRepoModule_ProvideSettingsRepoFactory create(GlobalRepoModule module, Provider<Context> contextProvider) {
      return new GlobalRepoModule_ProvideSettingsRepoFactory(module, contextProvider);
   }

   public static SettingsRepository provideSettingsRepo(GlobalRepoModule module, Context context) {
      SettingsRepository repository = module.provideSettingsRepo(context);
      // Any null from the module becomes a NullPointerException here.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public SettingsRepository get() {
      return provideSettingsRepo(this.module, this.contextProvider.get());
   }
}
