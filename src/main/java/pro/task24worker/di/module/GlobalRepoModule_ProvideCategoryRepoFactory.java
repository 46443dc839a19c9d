/*
 * Exposes GlobalRepoModule.provideCategoryRepo as a javax.inject.Provider. Each get() fetches a
 * CategoryDao from the upstream provider and returns a new CategoryRepositoryImpl around it.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.dao.CategoryDao;
import pro.task24worker.data.local.repo.CategoryRepository;

public final class GlobalRepoModule_ProvideCategoryRepoFactory implements Provider {
  private final GlobalRepoModule module;

  private final Provider<CategoryDao> categoryDaoProvider;

  public GlobalRepoModule_ProvideCategoryRepoFactory(GlobalRepoModule module,
      Provider<CategoryDao> categoryDaoProvider) {
    this.module = module;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryRepository get() {
    // The module allocates on every call, so two get() calls return two different repository
    // objects, even when the DAO provider returns the same DAO both times.
    return provideCategoryRepo(module, categoryDaoProvider.get());
  }

  public static GlobalRepoModule_ProvideCategoryRepoFactory create(GlobalRepoModule module,
      Provider<CategoryDao> categoryDaoProvider) {
    return new GlobalRepoModule_ProvideCategoryRepoFactory(module, categoryDaoProvider);
  }

  public static CategoryRepository provideCategoryRepo(GlobalRepoModule instance,
      CategoryDao categoryDao) {
    // provideCategoryRepo always returns a new object, so this null check cannot trigger with the
    // current module. A null instance fails earlier, on the method call itself.
    return Objects.requireNonNull(instance.provideCategoryRepo(categoryDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
