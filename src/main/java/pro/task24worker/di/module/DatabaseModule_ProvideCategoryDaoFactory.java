/*
 * Supplies a CategoryDao through javax.inject.Provider. Each get() takes the database from an
 * upstream provider and asks DatabaseModule for the matching DAO, refusing a null answer.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.TaskDatabase;
import pro.task24worker.data.local.database.dao.CategoryDao;

public final class DatabaseModule_ProvideCategoryDaoFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<TaskDatabase> databaseProvider;

  public DatabaseModule_ProvideCategoryDaoFactory(DatabaseModule module,
      Provider<TaskDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CategoryDao get() {
    // The database provider is called on every get(), so how often a database is built depends on
    // that provider, not on this factory.
    return provideCategoryDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideCategoryDaoFactory create(DatabaseModule module,
      Provider<TaskDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCategoryDaoFactory(module, databaseProvider);
  }

  /**
   * Usable without a factory instance when the database is already at hand. A null DAO throws
   * NullPointerException with the given message.
   */
  public static CategoryDao provideCategoryDao(DatabaseModule instance, TaskDatabase database) {
    return Objects.requireNonNull(instance.provideCategoryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
