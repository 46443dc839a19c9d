package pro.task24worker.presentation.main.category;

import kotlin.Unit;

import java.util.List;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;

import kotlin.jvm.functions.Function0;

/**
 * Category screen surface. setTitle takes an int id, not text. showError passes its retry action
 * through as an kotlin.jvm.functions.Function0 typed by kotlin.Unit.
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
    void showError(String message, Function0<Unit> onRetry);

    @Override
    void showMessage(String message);
}
