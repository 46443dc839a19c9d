/*
 * Presenter contract for the rate-app dialog: attach and detach a RateAppView, and react to the
 * three buttons.
 */
package pro.task24worker.presentation.main.rateapp;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface RateAppPresenter extends BasePresenter<RateAppView> {
    @Override
    void onAttach(RateAppView view);

    @Override
    void onDetach();

    void onNegativePressed();

    void onNeutralPressed();

    void onPositivePressed();
}
