/*
 * Implements the category store on top of CategoryDao. Reads hand back the DAO's reactive results
 * as they are. Delete and both save overloads wrap a blocking DAO call in Completable.fromAction,
 * so the write happens only when someone subscribes.
 */
package pro.task24worker.data.local.repo;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import io.reactivex.Flowable;

import java.util.List;

import pro.task24worker.data.local.database.dao.CategoryDao;
import pro.task24worker.data.local.database.entity.CategoryEntity;

public final class CategoryRepositoryImpl implements CategoryRepository {
   private final CategoryDao categoryDao;

   public CategoryRepositoryImpl(CategoryDao categoryDao) {
      this.categoryDao = categoryDao;
   }

   /**
    * The write lambdas call these static helpers, which take the repository explicitly; each one
    * forwards straight to a single DAO method.
    */
   private static final void deleteAllCategories(CategoryRepositoryImpl repository) {
      repository.categoryDao.deleteAll();
   }

   private static final void saveCategoryList(CategoryRepositoryImpl repository, List categories) {
      repository.categoryDao.saveCategories(categories);
   }

   private static final void saveCategoryEntity(CategoryRepositoryImpl repository, CategoryEntity category) {
      repository.categoryDao.saveCategory(category);
   }

   @Override
   public Completable delete() {
      // deleteAll runs inside the lambda handed to Completable.fromAction, not directly in this method.
      return Completable.fromAction(() -> deleteAllCategories(this));
   }

   @Override
   public Completable save(List<CategoryEntity> categories) {
      // fromAction runs the action again on every subscription, so subscribing twice saves the
      // list twice; the lambda captures the list reference as it was passed.
      return Completable.fromAction(() -> saveCategoryList(this, categories));
   }

   /**
    * Reads return the DAO's result unchanged; only writes are wrapped in Completable.fromAction.
    */
   @Override
   public Flowable<List<CategoryEntity>> getAll() {
      return this.categoryDao.getAllCategories();
   }

   @Override
   public Flowable<List<CategoryEntity>> getFiltered() {
      // Passes the literal true to getCategoriesBy; which rows that selects is decided by the DAO
      // query.
      return this.categoryDao.getCategoriesBy(true);
   }

   @Override
   public Completable save(CategoryEntity category) {
      // As with the list overload, nothing is written until the returned Completable is
      // subscribed.
      return Completable.fromAction(() -> saveCategoryEntity(this, category));
   }

   @Override
   public Maybe<CategoryEntity> getBy(String id) {
      return this.categoryDao.getCategoryBy(id);
   }
}
