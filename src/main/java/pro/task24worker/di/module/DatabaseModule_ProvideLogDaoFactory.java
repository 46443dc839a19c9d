/*
 * Supplies a LogDao through javax.inject.Provider. It resolves the database on each get() and has
 * DatabaseModule derive the DAO from it, with a null check on the result.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.TaskDatabase;
import pro.task24worker.data.local.database.dao.LogDao;

public final class DatabaseModule_ProvideLogDaoFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<TaskDatabase> databaseProvider;

  public DatabaseModule_ProvideLogDaoFactory(DatabaseModule module,
      Provider<TaskDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LogDao get() {
    // The database is fetched at call time, so this factory can be created before any database
    // exists.
    return provideLogDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideLogDaoFactory create(DatabaseModule module,
      Provider<TaskDatabase> databaseProvider) {
    return new DatabaseModule_ProvideLogDaoFactory(module, databaseProvider);
  }

  /**
   * Static form for callers holding a database directly. A null from provideLogDao raises
   * NullPointerException with the fixed message.
   */
  public static LogDao provideLogDao(DatabaseModule instance, TaskDatabase database) {
    return Objects.requireNonNull(instance.provideLogDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
