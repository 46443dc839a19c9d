/*
 * Turns GlobalRepoModule.provideMetadataRepo into a Provider of MetadataRepository, fed by a
 * MetadataDao taken from metadataDaoProvider. Each get() call fetches the DAO, calls the module,
 * null-checks the result and returns it. No instance is kept, so whether callers share one
 * repository depends on the module and on metadataDaoProvider.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.dao.MetadataDao;
import pro.task24worker.data.local.repo.MetadataRepository;

public final class GlobalRepoModule_ProvideMetadataRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<MetadataDao> metadataDaoProvider;

   public GlobalRepoModule_ProvideMetadataRepoFactory(GlobalRepoModule module, Provider<MetadataDao> metadataDaoProvider) {
      this.module = module;
      this.metadataDaoProvider = metadataDaoProvider;
   }

   public static GlobalRepoModule_ProvideMetadataRepoFactory create(GlobalRepoModule module, Provider<MetadataDao> metadataDaoProvider) {
      return new GlobalRepoModule_ProvideMetadataRepoFactory(module, metadataDaoProvider);
   }

   public static MetadataRepository provideMetadataRepo(GlobalRepoModule module, MetadataDao dao) {
      MetadataRepository repository = module.provideMetadataRepo(dao);
      // Throws NullPointerException rather than letting a null repository be handed out.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public MetadataRepository get() {
      return provideMetadataRepo(this.module, this.metadataDaoProvider.get());
   }
}
