/*
 * Creates TrackPointRepository instances on request by passing a TrackPointDao, resolved from
 * trackPointDaoProvider, into GlobalRepoModule.provideTrackPointRepo. The factory holds only two
 * final references set once in the constructor, so one factory can serve many get() calls. Each
 * call repeats the DAO lookup and the module call, and this class keeps no instance of its own.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.dao.TrackPointDao;
import pro.task24worker.data.local.repo.TrackPointRepository;

public final class GlobalRepoModule_ProvideTrackPointRepoFactory implements Provider {
   private final GlobalRepoModule module;
   private final Provider<TrackPointDao> trackPointDaoProvider;

   public GlobalRepoModule_ProvideTrackPointRepoFactory(GlobalRepoModule module, Provider<TrackPointDao> trackPointDaoProvider) {
      this.module = module;
      this.trackPointDaoProvider = trackPointDaoProvider;
   }

   public static GlobalRepoModule_ProvideTrackPointRepoFactory create(GlobalRepoModule module, Provider<TrackPointDao> trackPointDaoProvider) {
      return new GlobalRepoModule_ProvideTrackPointRepoFactory(module, trackPointDaoProvider);
   }

   public static TrackPointRepository provideTrackPointRepo(GlobalRepoModule module, TrackPointDao dao) {
      TrackPointRepository repository = module.provideTrackPointRepo(dao);
      // Fails fast with a NullPointerException if the module returns null.
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public TrackPointRepository get() {
      return provideTrackPointRepo(this.module, this.trackPointDaoProvider.get());
   }
}
