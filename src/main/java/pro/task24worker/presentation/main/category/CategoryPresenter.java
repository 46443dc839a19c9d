/*
 * Presenter contract for the category screen: it is bound to a CategoryView via onAttach and
 * released by onDetach, and it adds onResume plus three user-action callbacks for show tickets,
 * category tap and filter.
 */
package pro.task24worker.presentation.main.category;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface CategoryPresenter extends BasePresenter<CategoryView> {

    @Override
    void onAttach(CategoryView view);

    void onResume();

    @Override
    void onDetach();

    void onShowTicketsPressed();

    void onCategoryPressed(Category category);

    void onFilterPressed();
}
