package pro.task24worker.presentation.main.category;

import i8.h_2;

import java.util.List;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;

import s8.a_2;

/**
 * Category screen surface. setTitle takes an int id, not text. showError passes its retry action
 * through as an s8.a_2 typed by i8.h_2.
 */
public interface CategoryView extends BaseLoadingView, CanShowError {

    void setCategories(List<Category> categories);

    void showEmptyCategoryMessage();

    void showEmptyView();

    void hideEmptyView();

    void setTitle(int textId);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    @Override
    void showError(String message, a_2<h_2> onRetry);

    @Override
    void showMessage(String message);
}
