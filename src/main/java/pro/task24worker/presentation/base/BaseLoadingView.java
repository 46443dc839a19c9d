/*
 * View contract for screens that show a message and toggle a loading indicator.
 */
package pro.task24worker.presentation.base;

public interface BaseLoadingView extends BaseView {
    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
