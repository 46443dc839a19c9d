/*
 * Presenter contract for the filter screen: attach and detach a FilterView, and react to a chosen
 * radius or a pressed category.
 */
package pro.task24worker.presentation.main.filter;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface FilterPresenter extends BasePresenter<FilterView>{

     void onAttach(FilterView view);

     void onRadiusChosen(int radius);

     void onDetach();

     void onFilterPressed(Category category);

}
