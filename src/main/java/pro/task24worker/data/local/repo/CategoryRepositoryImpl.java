package pro.task24worker.data.local.repo;

import i7.g_2;

import java.util.List;

import pro.task24worker.data.local.database.dao.CategoryDao;
import pro.task24worker.data.local.database.entity.CategoryEntity;

public final class CategoryRepositoryImpl implements CategoryRepository {
   private final CategoryDao categoryDao;

   public CategoryRepositoryImpl(CategoryDao categoryDao) {
      this.categoryDao = categoryDao;
   }

   /**
    * Static helpers take the repository explicitly so the lambdas below can call them.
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
   public i7.a_2 delete() {
      // deleteAll runs inside the lambda handed to a_2.h, not directly in this method.
      return i7.a_2.h(() -> deleteAllCategories(this));
   }

   @Override
   public i7.a_2 save(List<CategoryEntity> categories) {
      return i7.a_2.h(() -> saveCategoryList(this, categories));
   }

   /**
    * Reads return the DAO's result unchanged; only writes are wrapped in a_2.h.
    */
   @Override
   public g_2<List<CategoryEntity>> getAll() {
      return this.categoryDao.getAllCategories();
   }

   @Override
   public g_2<List<CategoryEntity>> getFiltered() {
      // true is the only value this repository ever passes to getCategoriesBy.
      return this.categoryDao.getCategoriesBy(true);
   }

   @Override
   public i7.a_2 save(CategoryEntity category) {
      return i7.a_2.h(() -> saveCategoryEntity(this, category));
   }

   @Override
   public i7.k_2<CategoryEntity> getBy(String id) {
      return this.categoryDao.getCategoryBy(id);
   }
}
