/*
 * Root view contract, extended by the loading and map views, for showing a message string.
 */
package pro.task24worker.presentation.base;

public interface BaseView {
    void showMessage(String message);
}
