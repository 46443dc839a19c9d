package pro.task24worker.presentation.main.filter;

import i7.u_2;

import java.util.List;

import pro.task24worker.data.local.model.Category;

public interface FilterInteractor {

     void requestExchange();

     u_2<List<Category>> getCategories();

     /**
      * Marks or unmarks the category with this id as filtered.
      */
     i7.a_2 setFiltered(String categoryId, boolean isFiltered);

     i7.a_2 setRadius(int radius);

     u_2<Integer> getRadius();

}
