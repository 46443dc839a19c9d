/*
 * Produces a LogRepository from a LogDao: get() pulls the DAO from logDaoProvider, then the static
 * provideLogRepo passes it to GlobalRepoModule.provideLogRepo. Unlike the Context-based factories
 * beside it, this one depends on a DAO provider, so a LogDao must be obtainable before any
 * LogRepository can be built.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.dao.LogDao;
import pro.task24worker.data.local.repo.LogRepository;

public final class GlobalRepoModule_ProvideLogRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<LogDao> logDaoProvider;

   public GlobalRepoModule_ProvideLogRepoFactory(GlobalRepoModule module, Provider<LogDao> logDaoProvider) {
      this.module = module;
      this.logDaoProvider = logDaoProvider;
   }

   public static GlobalRepoModule_ProvideLogRepoFactory create(GlobalRepoModule module, Provider<LogDao> logDaoProvider) {
      return new GlobalRepoModule_ProvideLogRepoFactory(module, logDaoProvider);
   }

   public static LogRepository provideLogRepo(GlobalRepoModule module, LogDao dao) {
      LogRepository repository = module.provideLogRepo(dao);
      // A null repository from the module ends in a NullPointerException.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public LogRepository get() {
      return provideLogRepo(this.module, this.logDaoProvider.get());
   }
}
