package pro.task24worker.data.local.repo;

import i7.g_2;

import java.util.List;

import pro.task24worker.data.local.database.entity.CategoryEntity;

public interface CategoryRepository {
    i7.a_2 delete();

    g_2<List<CategoryEntity>> getAll();

    i7.k_2<CategoryEntity> getBy(String id);

    /**
     * Implemented as the DAO's getCategoriesBy(true), while getAll applies no argument at all.
     */
    g_2<List<CategoryEntity>> getFiltered();

    i7.a_2 save(List<CategoryEntity> categories);

    i7.a_2 save(CategoryEntity category);
}
