/*
 * Display contract the filter presenter drives: show the category list, the current radius and a
 * text message.
 */
package pro.task24worker.presentation.main.filter;

import java.util.List;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.presentation.base.BaseView;

public interface FilterView extends BaseView {

    void setCategories(List<Category> categories);

    void setCurrentRadius(int radius);

    void showMessage(String message);

}
