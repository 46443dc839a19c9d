/*
 * Supplies the TaskDatabase through javax.inject.Provider. On each get() it passes an Android
 * Context from an upstream provider to DatabaseModule.provideDatabase.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.TaskDatabase;

public final class DatabaseModule_ProvideDatabaseFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskDatabase get() {
    // No caching happens here: every get() reaches the module again. Getting one shared database
    // needs the caller to keep the result or wrap this factory.
    return provideDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, contextProvider);
  }

  /**
   * A null database from the module throws NullPointerException here instead of spreading to the
   * DAO factories that depend on it.
   */
  public static TaskDatabase provideDatabase(DatabaseModule instance, Context context) {
    return Objects.requireNonNull(instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
