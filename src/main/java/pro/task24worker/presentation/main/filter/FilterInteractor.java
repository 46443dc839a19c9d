/*
 * Contract for the filter screen's data work: loading categories, toggling a category's filtered
 * flag, and reading and storing the radius as Rx results, plus requestExchange.
 */
package pro.task24worker.presentation.main.filter;

import io.reactivex.Single;

import java.util.List;

import pro.task24worker.data.local.model.Category;

public interface FilterInteractor {

     void requestExchange();

     Single<List<Category>> getCategories();

     io.reactivex.Completable setFiltered(String categoryId, boolean isFiltered);

     io.reactivex.Completable setRadius(int radius);

     Single<Integer> getRadius();

}
