/*
 * View contract for the rate-app dialog: close it, or show a message.
 */
package pro.task24worker.presentation.main.rateapp;

import pro.task24worker.presentation.base.BaseView;

public interface RateAppView extends BaseView {
    void close();

    @Override
    void showMessage(String message);
}
