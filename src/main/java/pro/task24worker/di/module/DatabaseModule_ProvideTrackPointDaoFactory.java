/*
 * Supplies a TrackPointDao through javax.inject.Provider. On each get() it takes the database from
 * an upstream provider and hands it to DatabaseModule.provideTrackPointDao, refusing a null
 * answer.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.TaskDatabase;
import pro.task24worker.data.local.database.dao.TrackPointDao;

public final class DatabaseModule_ProvideTrackPointDaoFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<TaskDatabase> databaseProvider;

  public DatabaseModule_ProvideTrackPointDaoFactory(DatabaseModule module,
      Provider<TaskDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TrackPointDao get() {
    // Each call repeats the database lookup, so caching, if any, comes from the database provider
    // rather than from here.
    return provideTrackPointDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideTrackPointDaoFactory create(DatabaseModule module,
      Provider<TaskDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTrackPointDaoFactory(module, databaseProvider);
  }

  /**
   * Callable without a factory instance. If the module yields null, NullPointerException is thrown
   * with the fixed message.
   */
  public static TrackPointDao provideTrackPointDao(DatabaseModule instance, TaskDatabase database) {
    return Objects.requireNonNull(instance.provideTrackPointDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
